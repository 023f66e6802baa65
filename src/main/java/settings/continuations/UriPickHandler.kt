/*
 * Takes a picked Uri and starts a recovery-archive export for kind 0 or an import for any other
 * kind, each in the view model's scope.
 */
package settings.continuations

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class UriPickHandler(
    private val viewModel: SettingsViewModel,
    private val kind: Int,
) : Function1<Uri?, Unit> {
    override fun invoke(uri: Uri?) {
        when (kind) {
            // A null Uri launches nothing for either kind.
            0 -> if (uri != null) viewModel.viewModelScope.launch { viewModel.exportRecoveryArchiveAction(uri) }
            else -> if (uri != null) viewModel.viewModelScope.launch { viewModel.importRecoveryArchiveAction(uri) }
        }
    }
}

/*
 * Launches DownloadQualityContinuation in the view model's scope with quality "original" for kind
 * 0 and "720p" for any other kind.
 */
package settings.continuations

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class VideoQualityAction(
    private val viewModel: SettingsViewModel,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Each click launches a new coroutine; earlier ones are not cancelled here.
            0 -> viewModel.viewModelScope.launch(block = DownloadQualityContinuation(viewModel, "original"))
            else -> viewModel.viewModelScope.launch(block = DownloadQualityContinuation(viewModel, "720p"))
        }
    }
}

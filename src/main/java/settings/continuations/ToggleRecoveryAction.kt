/*
 * Runs one of three click actions chosen by kind, reading or writing the shared state and starting
 * work in the view model's scope.
 */
package settings.continuations

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class ToggleRecoveryAction(
    private val viewModel: SettingsViewModel,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> { if (!(state.value as SettingsUiState).recovering) viewModel.cancelSync() }
            1 -> {
                // In this branch state must hold a Boolean, which is handed to
                // RestoreArchiveContinuation.
                val booleanValue = state.value as Boolean
                viewModel.viewModelScope.launch(block = RestoreArchiveContinuation(viewModel, booleanValue))
            }
            else -> {
                // The reset happens right away in the click, so it does not wait on the launched
                // clear.
                state.value = false
                viewModel.viewModelScope.launch { viewModel.clearDatabaseAction() }
            }
        }
    }
}

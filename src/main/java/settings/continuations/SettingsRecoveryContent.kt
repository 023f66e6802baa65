/*
 * Draws one of two buttons by kind: a cancel-sync button, or a clear button whose click runs
 * ToggleRecoveryAction with kind 2.
 */
package settings.continuations

import androidx.compose.material3.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import I.composeWith
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class SettingsRecoveryContent(
    private val viewModel: SettingsViewModel,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        composeWith(composer!!) {
            when (kind) {
                // Here state must hold a SettingsUiState or the cast throws; the button is
                // disabled while recovering is true.
                0 -> Button(viewModel::cancelSync, enabled = !(state.value as SettingsUiState).recovering, content = SettingsButtons.CancelTextButton)
                else -> Button(ToggleRecoveryAction(viewModel, state, 2), content = SettingsButtons.ClearButton)
            }
        }
    }
}

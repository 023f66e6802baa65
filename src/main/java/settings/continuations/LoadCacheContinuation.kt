/*
 * Saves the device name held in the view model's current state, trimmed of surrounding whitespace,
 * through device preferences.
 */
package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class LoadCacheContinuation(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.devicePreferences.saveDeviceName(viewModel.state.value.deviceName.trim().toString())
    }
}

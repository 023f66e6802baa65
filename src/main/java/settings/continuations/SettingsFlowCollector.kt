package settings.continuations

import kotlinx.coroutines.flow.FlowCollector
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

/**
 * Writes each value of one stored setting into its field of the settings state: mode 0 the video
 * quality, 1 the unmetered-uploads switch, 2 the device id, 3 the device name and any other mode
 * the auth token. A setting not stored yet (null) shows as empty text.
 */
class SettingsFlowCollector(
    private val viewModel: SettingsViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = viewModel.state
        state.value = when (mode) {
            0 -> state.value.copy(videoQuality = value as String)
            1 -> state.value.copy(unmeteredUploads = value as Boolean)
            2 -> state.value.copy(deviceId = value as String? ?: "")
            3 -> state.value.copy(deviceName = value as String? ?: "")
            else -> state.value.copy(authToken = value as String? ?: "")
        }
    }
}

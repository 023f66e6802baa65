package app.settings

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

/**
 * Stores the unmetered-uploads switch; the settings state follows the stored value. The upload
 * worker reads it on its next run.
 */
class ToggleSettingCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mediaPreferences.setUnmeteredUploads(enabled)
    }
}

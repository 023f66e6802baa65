package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class DownloadQualityContinuation(
    private val viewModel: SettingsViewModel,
    private val quality: String,
) {
    /**
     * Any other value throws IllegalArgumentException before the preference is written.
     */
    suspend operator fun invoke() {
        // Only the two supported download qualities are accepted
        require(quality in setOf("original", "720p"))
        viewModel.mediaPreferences.setDownloadQuality(quality)
    }
}

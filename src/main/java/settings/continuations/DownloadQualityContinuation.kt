/*
 * Stores a chosen download quality in media preferences; as a suspend function type taking a
 * CoroutineScope, an instance can be passed directly as such a block.
 */
package settings.continuations

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class DownloadQualityContinuation(
    private val viewModel: SettingsViewModel,
    private val quality: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Only the two supported download qualities are accepted
        require(quality in setOf("original", "720p"))
        viewModel.mediaPreferences.setDownloadQuality(quality)
    }
}

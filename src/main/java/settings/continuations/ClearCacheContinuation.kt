/*
 * Clears the media cache, optionally including verified original copies, then enqueues the sync
 * chain only after clearing has finished.
 */
package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class ClearCacheContinuation(
    private val viewModel: SettingsViewModel,
    private val clearVerified: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.mediaPreferences.clearCache(
            clearVerifiedOriginalCopies = clearVerified,
        )
        viewModel.syncScheduler.enqueueSyncChain()
    }
}

/*
 * Restores from the view model's sync job archive, marks recovery in progress in state while it
 * runs, and reports either success or the failure message.
 */
package settings.continuations

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class RestoreArchiveContinuation(
    private val viewModel: SettingsViewModel,
    private val retainRecords: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // With no sync job the method returns before the recovering flag is set, so state is left
        // untouched.
        val archive = viewModel.syncJob ?: return
        viewModel.state.value = viewModel.state.value.copy(recovering = true)
        try {
            viewModel.recovery.runSyncStep(archive, retainRecords)
            viewModel.cancelSync()
            viewModel.syncScheduler.enqueueSyncChain()
            viewModel.startObserving()
            viewModel.state.value = viewModel.state.value.copy(
                message = "Archive restored. Originals and queued changes were retained; conflicting phone records were not replaced.",
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            viewModel.state.value = viewModel.state.value.copy(
                message = error.message ?: "Restore failed",
            )
        } finally {
            // Reached on success, failure and cancellation alike, so the recovering flag set above
            // is cleared on every exit path.
            viewModel.state.value = viewModel.state.value.copy(recovering = false)
        }
    }
}

/*
 * Runs a church sync over the given start and end range while the queue's sync lock is held, then
 * requests a manual sync and calls onSuccess.
 */
package app.syncstatus

import app.sync.runChurchSync
import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import java.util.concurrent.CancellationException

class RunSyncJob(
    private val viewModel: SyncStatusViewModel,
    private val rangeStart: Long,
    private val rangeEnd: Long,
    private val onSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.queue.syncLock.runExclusive { runChurchSync(rangeStart, rangeEnd, viewModel.queue) }
            viewModel.syncScheduler.enqueueManualSync()
            onSuccess()
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown. Any other failure skips the manual sync and onSuccess and
            // only records its message.
            throw cancellation
        } catch (exception: Exception) {
            viewModel.state.value = viewModel.state.value.copy(error = exception.message)
        }
    }
}

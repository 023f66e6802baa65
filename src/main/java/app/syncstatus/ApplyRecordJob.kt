/*
 * Applies one record while the queue's sync lock is held, then asks the scheduler for a manual
 * sync and calls onSuccess. If the locked work throws, the manual sync and onSuccess are both
 * skipped and only the error field is set.
 */
package app.syncstatus

import app.sync.RenameChurchJob
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class ApplyRecordJob(
    private val viewModel: SyncStatusViewModel,
    private val recordId: Long,
    private val recordType: String,
    private val onSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.queue.syncLock.runExclusive(RenameChurchJob(recordId, viewModel.queue, recordType))
            viewModel.syncScheduler.enqueueManualSync()
            onSuccess()
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the coroutine is not shown as an error.
            throw cancellation
        } catch (exception: Exception) {
            viewModel.state.value = viewModel.state.value.copy(error = exception.message)
        }
    }
}

/*
 * Copies each emission of the queue's syncStatus flow into pending, suspending until the flow
 * completes.
 */
package app.syncstatus

import kotlinx.coroutines.flow.collectLatest
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel

class RefreshSyncStatusJob(private val viewModel: SyncStatusViewModel) {
    suspend operator fun invoke() =
        viewModel.queue.syncStatus.collectLatest { entries -> viewModel.state.value = viewModel.state.value.copy(pending = entries) }
}

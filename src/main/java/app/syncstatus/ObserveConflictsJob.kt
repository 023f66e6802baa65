/*
 * Mirrors the repository's sync state into syncStatus, suspending for as long as the flow keeps
 * emitting.
 */
package app.syncstatus

import kotlinx.coroutines.flow.collectLatest
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel

class ObserveConflictsJob(private val viewModel: SyncStatusViewModel) {
    suspend operator fun invoke() = viewModel.syncRepository
        .observeSyncState()
        .collectLatest { status -> viewModel.state.value = viewModel.state.value.copy(syncStatus = status) }
}

package app.ui.reports

import kotlinx.coroutines.CancellationException
import sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel

/**
 * Manual refresh: marks the list as refreshing, runs a sync and enqueues a manual sync job.
 * A failure other than cancellation is shown as the list error.
 */
class RefreshDeliveriesAction(val viewModel: DeliveryListViewModel) {
    suspend operator fun invoke() {
        viewModel._uiState.value = viewModel._uiState.value.copy(error = null, isRefreshing = true)
        try {
            try {
                viewModel.foregroundSync.sync(manualTrigger = true)
                // Runs only if the sync returned without throwing.
                viewModel.syncScheduler.enqueueManualSync()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    error = e.message ?: "Sync unavailable; local records are retained"
                )
            }
        } finally {
            // Clears the refreshing flag on success, failure and cancellation alike.
            viewModel._uiState.value = viewModel._uiState.value.copy(isRefreshing = false)
        }
    }
}

package app.ui.reports

import app.model.ErrorWithCause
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
                val outcome = viewModel.foregroundSync.syncIfDue(force = true)
                if (outcome is ErrorWithCause) {
                    // A failed push is shown like a thrown failure, and no manual job follows it.
                    viewModel._uiState.value = viewModel._uiState.value.copy(error = "Sync unavailable; local records are retained")
                    return
                }
                // Runs only if the sync returned without throwing or failing.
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

package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Reloads the church leaders; an empty result keeps the leaders already shown.
 */
internal class RefreshFilesJob(
    private val viewModel: DeliveryFormViewModel,
) {
    suspend fun run() {
        viewModel.state.value = viewModel.state.value.copy(churchLeadersLoading = true, churchLeadersError = "")
        viewModel.applyInferredDeliveryId()
        val loaded = viewModel.churchLeaderRepository.syncChurchLeaders()
        // An empty load keeps the leaders already shown, so a refresh never clears the list.
        // The loading flag is cleared once the load returns.
        viewModel.state.value = viewModel.state.value.copy(churchLeadersLoading = false, churchLeaders = loaded.ifEmpty { viewModel.state.value.churchLeaders })
    }
}

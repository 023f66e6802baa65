package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Reloads the attachments; an empty result keeps the attachments already shown.
 */
internal class RefreshFilesJob(
    private val viewModel: DeliveryFormViewModel,
) {
    suspend fun run() {
        viewModel.state.value = viewModel.state.value.copy(busy = true, fileStatus = "")
        viewModel.applyInferredDeliveryId()
        val loaded = viewModel.churchLeaderRepository.load()
        // An empty load keeps the attachments already shown, so a refresh never clears the list.
        // busy is cleared once load returns.
        viewModel.state.value = viewModel.state.value.copy(busy = false, attachments = loaded.ifEmpty { viewModel.state.value.attachments })
    }
}

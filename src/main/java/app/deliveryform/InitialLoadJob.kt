package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Runs the view model's initial attachment load.
 */
internal class InitialLoadJob(
    private val viewModel: DeliveryFormViewModel,
) {
    suspend fun run() {
        // Only delegates, so any exception from loadAttachments reaches the caller.
        viewModel.loadAttachments()
    }
}

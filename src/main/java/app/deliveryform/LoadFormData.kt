/*
 * When invoked, it only suspends on the view model's saveDelivery call.
 */
package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal class LoadFormData(
    private val viewModel: DeliveryFormViewModel,
) {
    suspend operator fun invoke() {
        viewModel.saveDelivery()
    }
}

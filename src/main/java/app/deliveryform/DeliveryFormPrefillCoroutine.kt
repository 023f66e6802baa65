package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * A null id keeps the current baseId, but resolveDelivery still receives null.
 */
suspend fun DeliveryFormViewModel.prefill(deliveryIds: String?) {
    baseId = deliveryIds ?: baseId
    formState.value = formState.value.copy(installationError = "")
    resolveDelivery(deliveryIds)
}

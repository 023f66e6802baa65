/*
 * Saves the delivery form, then writes each equipment count to the saved delivery and reports
 * through onResult whether every update succeeded; an empty map reports success without saving.
 */
package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal suspend fun applyCountsCoroutine(
    viewModel: DeliveryFormViewModel,
    counts: Map<Long, Int>,
    onResult: (Boolean) -> Unit,
) {
    val state = viewModel.state
    var allSucceeded = true
    state.value = state.value.copy(equipmentError = "")
    if (counts.isEmpty()) {
        onResult(true)
        return
    }

    viewModel.saveDelivery()
    // Read after saving so a newly created delivery's id is used.
    val localDeliveryId = state.value.localDeliveryId
    counts.forEach { (deliveryItemId, count) ->
        val quantity = count.coerceAtLeast(0)
        val success = viewModel.updateEquipmentQuantity(
            deliveryId = localDeliveryId,
            deliveryItemId = deliveryItemId,
            quantity = quantity,
        )
        // A failed item does not stop the loop, so the remaining items are still updated.
        if (!success) {
            allSucceeded = false
        }
    }
    onResult(allSucceeded)
}

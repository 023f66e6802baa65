/*
 * Moves to the next form step only when a church from the list matches; otherwise it sets
 * nextStepError and stops without saving or calling onSuccess.
 */
package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal suspend fun churchSelectionCheck(
    viewModel: DeliveryFormViewModel,
    onSuccess: () -> Unit,
) {
    val state = viewModel.state
    if (viewModel.findMatchingChurchId() == null) {
        state.value = state.value.copy(nextStepError = "Select a church from the list first")
        return
    }
    viewModel.saveDelivery()
    state.value = state.value.copy(nextStepError = "")
    onSuccess()
}

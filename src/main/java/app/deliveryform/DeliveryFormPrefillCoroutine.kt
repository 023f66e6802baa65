/*
 * prefill loads the delivery for the form, and the class wraps that call as a suspend function of
 * a coroutine scope.
 */
package app.deliveryform

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

suspend fun DeliveryFormViewModel.prefill(deliveryIds: String?) {
    // A null deliveryIds keeps the current baseId.
    baseId = deliveryIds ?: baseId
    state.value = state.value.copy(nextStepError = "")
    resolveDelivery(deliveryIds)
}

/** Runs [prefill] as the installation step's load effect. */
class DeliveryFormPrefillCoroutine(
    private val viewModel: DeliveryFormViewModel,
    private val deliveryIds: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.prefill(deliveryIds)
}

/*
 * Streams one delivery from the repository into the UI state, setting an error when it is missing
 * and loading further details only when it is present.
 */
package app.delivery2

import kotlinx.coroutines.flow.collectLatest
import sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel

internal suspend fun DeliveryDetailViewModel.collectDeliveryDetail(
    deliveryId: String
) {
    // collectLatest cancels an unfinished loadDeliveryDetails as soon as a newer emission arrives.
    deliveryRepository.observeDelivery(deliveryId)
        .collectLatest { delivery ->
            mutableUiState.value = mutableUiState.value.copy(
                delivery = delivery,
                error = if (delivery == null) "Delivery not found" else null,
                null
            )
            delivery ?: return@collectLatest
            loadDeliveryDetails(delivery)
        }
}

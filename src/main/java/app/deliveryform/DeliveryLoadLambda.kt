/*
 * Coroutine body that loads a delivery into the form and then refreshes its media attachments from
 * the API. It first clears the media upload error. It then looks the delivery up by the query, or
 * by the current local id when there is no query. It applies the delivery only when the form shows
 * another delivery or has a blank church name.
 */
package app.deliveryform

import app.delivery.Delivery
import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

public final class DeliveryLoadLambda : suspend (CoroutineScope) -> Unit {
    public val query: String?;
    public val viewModel: DeliveryFormViewModel;
    public constructor(viewModel: DeliveryFormViewModel, query: String?) {
        this.viewModel = viewModel;
        this.query = query;
    }
    public override suspend operator fun invoke(scope: CoroutineScope) {
        val mutableState = this.viewModel.state;
        this.viewModel.baseId = query ?: this.viewModel.baseId;
        mutableState.value = mutableState.value.copy(mediaUploadError = "");
        // With no query, the current local delivery id is used for the lookup.
        val deliveryId: String = query ?: mutableState.value.localDeliveryId;
        val delivery: Delivery? = this.viewModel.fetchDeliveryById(deliveryId);
        if (delivery == null) {
            return;
        } else {
            val localId: String = delivery.localId;
            // When the same delivery is already loaded with a non-blank church name, it is not
            // reapplied. This leaves the form's fields as they are.
            if (mutableState.value.localDeliveryId != localId || mutableState.value.churchName.isBlank()) {
                this.viewModel.applyDelivery(delivery);
            }

            val remoteId: Long? = delivery.remoteId;
            // Media is fetched only for deliveries with a remote id. Without one, attachments stay
            // as they are.
            if (remoteId == null) {
                return;
            } else {
                val media = this.viewModel.deliveryRepository.refreshDeliveryMediaFromApi(localId, remoteId);
                mutableState.value = mutableState.value.copy(attachments = this.viewModel.selectNewAttachments(media));
            }
        }
    }
}

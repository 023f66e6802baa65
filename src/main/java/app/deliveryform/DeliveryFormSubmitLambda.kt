/*
 * Coroutine body that loads a delivery by the given id into the form. If the id is not found
 * locally, it refreshes deliveries from the API once and looks again.
 */
package app.deliveryform

import app.delivery.Delivery
import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

public final class DeliveryFormSubmitLambda : suspend (CoroutineScope) -> Unit {
    public val query: String?;
    public val viewModel: DeliveryFormViewModel;
    public constructor(viewModel: DeliveryFormViewModel, query: String?) {
        this.viewModel = viewModel;
        this.query = query;
    }
    public override suspend operator fun invoke(scope: CoroutineScope) {
        // baseId takes the query whenever one is given, even a blank one. Otherwise it keeps its
        // previous value.
        this.viewModel.baseId = query ?: this.viewModel.baseId;
        // A null or blank query stops here, after baseId is set, so no lookup happens.
        if (query == null || query.isBlank()) {
            return;
        } else {
            val delivery: Delivery? = this.viewModel.fetchDeliveryById(query);
            if (delivery == null) {
                // A local miss triggers one API refresh and a second lookup. If that lookup also
                // misses, the form is left unchanged.
                this.viewModel.deliveryRepository.refreshDeliveriesFromApi();
                val refreshedDelivery: Delivery? = this.viewModel.fetchDeliveryById(query);
                if (refreshedDelivery == null) {
                    return;
                }

                // On both paths, applyInferredDeliveryId runs right after applyDelivery.
                this.viewModel.applyDelivery(refreshedDelivery);
                this.viewModel.applyInferredDeliveryId();
            } else {
                this.viewModel.applyDelivery(delivery);
                this.viewModel.applyInferredDeliveryId();
            }
        }
    }
}

package app.ui.reports

import sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel

/** Keeps the list state updated with the stored deliveries. */
class LoadDeliveriesAction(val viewModel: DeliveryListViewModel) {
    /**
     * Suspends while the repository flow emits; each emission replaces the list.
     */
    suspend operator fun invoke() {
        viewModel.deliveryRepository.observeDeliveries().collect(StateFlowCollector(0, viewModel))
    }
}

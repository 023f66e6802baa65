package app.deliveryform

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

// Collects the church list and forwards each emission to the view model.
internal class ContactsFlowCollector(
    private val viewModel: DeliveryFormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.churchRepository
        val flow = repository.churchDao.allFlow()
        // collect suspends for as long as the DAO flow stays open, and each emission passes
        // through the adapter.
        flow.collect(
            ChurchCollectorAdapter(ChurchLookupCollector(viewModel, 1), 5, repository)
        )
    }
}

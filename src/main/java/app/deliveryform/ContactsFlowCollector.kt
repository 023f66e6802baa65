package app.deliveryform

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

// Collects the church list and forwards each emission to the view model.
internal class ContactsFlowCollector(
    private val viewModel: DeliveryFormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.churchRepository
        val flow = repository.observeChurches()
        // collect suspends for as long as the church table's flow stays open, and each emission
        // goes to the form's church list.
        flow.collect(DeliveryFormCollector(viewModel, 1))
    }
}

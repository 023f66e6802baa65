package app.deliveryform

import I3.F_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class DeliveryFormFlowCollector(
    val viewModel: DeliveryFormViewModel
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        // transformLatest cancels the running transform when a new local delivery id arrives, so
        // only the stored delivery of the latest id reaches the collector.
        F_2.e(state.map { it.localDeliveryId })
            .transformLatest { id -> emitAll(viewModel.deliveryRepository.observeDelivery(id)) }
            .collect(DeliveryFormCollector(viewModel, 0))
    }
}

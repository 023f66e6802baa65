package app.deliveryform

import I3.F_2
import app.flow.DeliveryTransform
import app.flow.StateFieldFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.transformLatest
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class DeliveryFormFlowCollector(
    val viewModel: DeliveryFormViewModel
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        // transformLatest cancels the running transform when a new field value arrives, so only
        // the latest value's result reaches the collector.
        F_2.e(StateFieldFlow(state, 2))
            .transformLatest(DeliveryTransform(viewModel))
            .collect(DeliveryFormCollector(viewModel, 0))
    }
}

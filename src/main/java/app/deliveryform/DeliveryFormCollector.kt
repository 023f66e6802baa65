package app.deliveryform

import app.delivery.Delivery
import app.delivery.SyncState
import app.delivery.Church
import kotlinx.coroutines.flow.FlowCollector
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class DeliveryFormCollector(
    private val viewModel: DeliveryFormViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kind 0 receives a single nullable delivery; any other kind receives the full church list.
        when (kind) {
            0 -> emitDelivery(value as Delivery?)
            else -> {
                // The list is sorted before the search matches are computed from it.
                val list = (value as List<Church>).sortedBy { it.name }
                val state = viewModel.state
                state.value = state.value.copy(
                    churches = list,
                    filteredChurches = viewModel.searchChurches(list, state.value.churchQuery)
                )

                // Inferred after the state update, so the new list is included.
                viewModel.applyInferredDeliveryId()
            }
        }
    }

    private suspend fun emitDelivery(delivery: Delivery?) {
        // A null emission leaves the state untouched.
        if (delivery == null) return

        // Only a synced delivery without a pending parent edit is applied to the form.
        if (viewModel.savedStateHandle.get<String>("parent-edit") == null &&
            delivery.syncState == SyncState.SYNCED
        ) {
            val metadata = viewModel.syncService
            if (metadata != null) {
                val bases = metadata.readDeliveryMetadata(delivery.localId)
                if (bases != null) {
                    // The first value of the pair is the delivery base and the second is the
                    // church base.
                    viewModel.savedStateHandle["delivery-base"] = bases.first
                    viewModel.savedStateHandle["church-base"] = bases.second
                }
            }
            viewModel.applyDelivery(delivery)
        }

        // A missing deliveredAt keeps the current value. Attachments are refreshed for every
        // non-null delivery, synced or not.
        val state = viewModel.state
        state.value = state.value.copy(
            deliveredAt = delivery.deliveredAt ?: state.value.deliveredAt,
            attachments = viewModel.selectNewAttachments(delivery.attachments)
        )
    }
}

package app.deliveryform

import app.delivery.Delivery
import app.delivery.SyncState
import app.ui.compose2.ColumnIndexComparator
import kotlinx.coroutines.flow.FlowCollector
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import I.getValue

class DeliveryFormCollector(
    private val viewModel: DeliveryFormViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kind 0 receives a single nullable delivery; any other kind receives the full list.
        when (kind) {
            0 -> emitDelivery(value as Delivery?)
            else -> {
                // The list is sorted before the available value is computed from it.
                val list = (value as List<Delivery>).sortedWith(ColumnIndexComparator(10))
                val state = viewModel.state
                state.value = state.value.copy(
                    allForms = list,
                    available = DeliveryFormViewModel.computeAvailable(list, state.value.formId)
                )

                // Saved after the state update, so the new list is included.
                DeliveryFormViewModel.save(viewModel)
            }
        }
    }

    private suspend fun emitDelivery(delivery: Delivery?) {
        // A null emission leaves the state untouched.
        if (delivery == null) return

        // Only a synced delivery without a pending parent edit is applied to the form.
        if (viewModel.formState.getValue<String>("parent-edit") == null &&
            delivery.syncState == SyncState.SYNCED
        ) {
            val metadata = viewModel.syncMetadata
            if (metadata != null) {
                val bases = metadata.readDeliveryMetadata(delivery.localId)
                if (bases != null) {
                    // The first value of the pair is the delivery base and the second is the
                    // church base.
                    viewModel.formState.set(bases.first, "delivery-base")
                    viewModel.formState.set(bases.second, "church-base")
                }
            }
            viewModel.applyDelivery(delivery)
        }

        // A missing deliveredAt keeps the current value. Attachments are refreshed for every
        // non-null delivery, synced or not.
        val state = viewModel.state
        state.value = state.value.copy(
            deliveredAt = delivery.deliveredAt ?: state.value.deliveredAt,
            attachments = viewModel.computeAttachments(delivery.items)
        )
    }
}

/*
 * Coroutine body that resolves the form's delivery, loads its attachments, and reads equipment
 * quantities from the outbox. It then fetches the server's delivery items and maps each item id to
 * its delivery item id. After that fetch, it reloads quantities using the remote id. It does this
 * only if the quantities in state did not change while the fetch was suspended.
 */
package app.deliveryform

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

public final class DeliveryStateUpdateLambda : suspend (CoroutineScope) -> Unit {
    public val query: String?;
    public val viewModel: DeliveryFormViewModel;
    public constructor(viewModel: DeliveryFormViewModel, query: String?) {
        this.viewModel = viewModel;
        this.query = query;
    }
    public override suspend operator fun invoke(scope: CoroutineScope) {
        val mutableState = this.viewModel.state;
        this.viewModel.baseId = query ?: this.viewModel.baseId;
        mutableState.value = mutableState.value.copy(equipmentError = "");
        this.viewModel.resolveDelivery(query);
        this.viewModel.loadAttachments();
        // The outbox read uses the local and remote ids from state as they stand after
        // resolveDelivery and loadAttachments.
        mutableState.value = mutableState.value.copy(
            equipmentQuantities = this.viewModel.equipmentOutbox.loadEquipmentQuantities(mutableState.value.localDeliveryId, mutableState.value.remoteDeliveryId)
        );
        // This snapshot is used after the network fetch to detect edits made during it.
        val quantitiesSnapshot = mutableState.value.equipmentQuantities;
        // Without a remote id there is nothing to fetch from the server, so the routine ends here.
        val remoteId: Long = mutableState.value.remoteDeliveryId ?: return;

        val deliveryItems = this.viewModel.equipmentRepository.fetchDeliveryItems(remoteId);
        // The server's row ids go with the quantities saved to the outbox, so a changed count
        // updates the existing row.
        mutableState.value = mutableState.value.copy(
            equipmentDeliveryItemIds = deliveryItems.mapNotNull { item -> item.deliveryItemId?.let { item.itemId to it } }.toMap()
        );
        // Any change to the quantities since the snapshot wins, such as a counter tap during the
        // fetch, and the reload is skipped.
        if (this.viewModel.state.value.equipmentQuantities != quantitiesSnapshot) {
            return;
        }

        val updatedState = this.viewModel.state;
        // This reload uses the remote id captured above, not whatever value is now in state.
        updatedState.value = updatedState.value.copy(
            equipmentQuantities = this.viewModel.equipmentOutbox.loadEquipmentQuantities(updatedState.value.localDeliveryId, remoteId)
        );
    }
}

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
        val mutableState = this.viewModel.formState;
        this.viewModel.baseId = query ?: this.viewModel.baseId;
        mutableState.value = mutableState.value.copy(equipmentMessage = "");
        DeliveryFormViewModel.resolveDelivery(this.viewModel, query);
        DeliveryFormViewModel.loadAttachments(this.viewModel);
        mutableState.value = mutableState.value.copy(
            equipmentQuantities = this.viewModel.equipmentOutbox.loadQuantities(mutableState.value.localDeliveryId, mutableState.value.remoteDeliveryId)
        );
        // Snapshot taken before the network refresh, so later changes to the quantities can be
        // detected.
        val quantitiesSnapshot = mutableState.value.equipmentQuantities;
        // Without a remote id there is nothing to refresh, and the locally loaded quantities stay.
        val remoteId: Long = mutableState.value.remoteDeliveryId ?: return;

        this.viewModel.equipmentRepository.refreshFromApi(remoteId);
        // If the quantities changed while refreshing, the reload is skipped so those newer values
        // are kept.
        if (this.viewModel.formState.value.equipmentQuantities != quantitiesSnapshot) {
            return;
        }

        // formState is read again here because the refresh suspended and the state may have moved
        // on.
        val updatedState = this.viewModel.formState;
        updatedState.value = updatedState.value.copy(
            equipmentQuantities = this.viewModel.equipmentOutbox.loadQuantities(updatedState.value.localDeliveryId, remoteId)
        );
    }
}

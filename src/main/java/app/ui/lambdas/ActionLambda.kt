package app.ui.lambdas

import androidx.compose.runtime.State
import app.delivery.EquipmentItem
import app.deliveryform.DeliveryFormUiState
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Commits the quantity typed for [item] (the digits kept in [cache]) to the view model. Only
 * kind 4, the equipment row's commit, exists.
 */
class ActionLambda(
    private val item: EquipmentItem,
    private val cache: MutableMap<Long?, String>,
    private val viewModel: DeliveryFormViewModel,
    private val state: State<DeliveryFormUiState>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Empty text keeps the stored count; an unchanged count is not queued again.
        val quantity = cache[item.id]?.toIntOrNull() ?: return
        if (state.value.equipmentQuantities[item.id] != quantity) viewModel.setEquipmentQuantity(quantity, item.id)
    }
}

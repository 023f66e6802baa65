/*
 * Creates an equipment item through the repository, trimming only the type. On success it merges
 * the item into the view model's list and launches a sync without waiting for it; a null result
 * stores an error message in the state instead.
 */
package app.deliveryform

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal class CreateEquipmentItem(
    private val viewModel: DeliveryFormViewModel,
    private val name: String,
    private val type: String,
) {
    suspend operator fun invoke() {
        val created = viewModel.equipmentRepository.createItem(name, type.trim())
        val state = viewModel.state
        if (created != null) {
            val current = state.value
            // distinctBy keeps the first match, so an item already in the list with the same id
            // wins over the new one; names are compared lowercased.
            state.value = current.copy(
                equipmentItems = (state.value.equipmentItems + created)
                    .distinctBy { it.id }
                    .sortedBy { it.name.lowercase() },
            )
            viewModel.viewModelScope.launch {
                viewModel.equipmentRepository.syncItems()
            }
        } else {
            state.value = state.value.copy(createChurchError = "Failed to create equipment item")
        }
    }
}

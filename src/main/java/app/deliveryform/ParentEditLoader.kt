/*
 * Loads the form's starting data when run as a coroutine. It first copies a stored parent edit
 * from the outbox metadata into savedStateHandle, unless one is already there. It then either
 * launches a church lookup for an existing deliveryId or loads the delivery by formId. Both paths
 * end with restoreParentEdit.
 */
package app.deliveryform

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class ParentEditLoader(
    private val viewModel: DeliveryFormViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A parent edit already in the form state wins over the one stored in sync metadata.
        if (viewModel.savedStateHandle.get<String>("parent-edit") == null) {
            val metadata = viewModel.syncService
            if (metadata != null) {
                // The metadata key is "editor-" plus this id, so formId "42" reads
                // "editor-parent-42".
                val id = "parent-" + viewModel.formId
                val parentEdit = metadata.database.outboxDao().metadata("editor-$id")
                if (parentEdit != null) {
                    viewModel.savedStateHandle["parent-edit"] = parentEdit
                }
            }
        }
        val deliveryId = viewModel.deliveryId
        if (deliveryId != null) {
            // The lookup runs in its own coroutine on viewModelScope, so restoreParentEdit runs
            // without waiting for it.
            viewModel.viewModelScope.launch(block = ChurchLookupCoroutine(viewModel, deliveryId))
            viewModel.restoreParentEdit()
            return
        }
        val delivery = viewModel.deliveryRepository.getDeliveryDetails(viewModel.formId)
        if (delivery != null) {
            viewModel.applyDelivery(delivery)
        }
        viewModel.restoreParentEdit()
    }
}

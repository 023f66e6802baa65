/*
 * Writes the editor snapshot and any pending field masks through the view model's optional
 * syncService, pauses briefly, then either shows a local draft message or calls saveDelivery.
 */
package app.deliveryform

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Saves the editor snapshot and the pending field masks on this device, then either reports the
 * local draft or saves the delivery when a church is selected.
 */
internal class DeliveryFormSaveJob(
    private val viewModel: DeliveryFormViewModel,
    private val snapshot: String,
) {
    suspend fun run() {
        with(viewModel) {
            try {
                // If syncService is null, every metadata save is skipped and the job still goes on
                // to the draft or save step.
                syncService?.saveEditorMetadata("parent-$formId", snapshot)
                // An empty field list writes nothing; with localDeliveryId 7 the key becomes
                // "field-mask-delivery-7".
                pendingFields.takeIf { it.isNotEmpty() }?.let {
                    syncService?.saveSyncMetadata(
                        "field-mask-delivery-${state.value.localDeliveryId}",
                        it.toSet(),
                        savedStateHandle["delivery-base"]
                    )
                }
                pendingChurchFields.takeIf { it.isNotEmpty() }?.let {
                    syncService?.saveSyncMetadata(
                        "field-mask-church-${state.value.localDeliveryId}",
                        it.toSet(),
                        savedStateHandle["church-base"]
                    )
                }
                // State is read only after this 350 ms pause, so the church checks below see any
                // changes made during the wait.
                delay(350)
                val churchId = state.value.selectedChurchId
                // A missing church id or a name such as "  " keeps the result as a local draft.
                if (churchId == null || state.value.churchName.isBlank()) {
                    state.value = state.value.copy(localSaveMessage = "Draft saved on this device")
                } else {
                    saveDelivery()
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the job stops it instead of being shown as a failed
                // local save.
                throw e
            } catch (e: Exception) {
                // Uses the exception message when it has one, otherwise the fixed retry text.
                state.value = state.value.copy(nextStepError = e.message ?: "Could not save locally. Keep this form open and retry.", localSaveMessage = "Local save failed · keep this form open")
            }
        }
    }
}

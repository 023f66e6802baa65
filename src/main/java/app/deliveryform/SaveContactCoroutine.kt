package app.deliveryform

import app.form.ContactInput
import app.ui.compose2.ColumnIndexComparator
import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class SaveContactCoroutine(
    val viewModel: DeliveryFormViewModel,

    val contact: ContactInput,

    val onResult: SaveResultHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        // The flag is set and any old error cleared before the call.
        state.value = state.value.copy(
            contactSaveInFlight = true,
            contactSaveError = ""
        )
        val c = viewModel.churchRepository
        val chu = contact.churchName
        val p = contact.pastorName
        val saved = c.createChurchLeader(
            null, contact.city, contact.country, contact.district, p, contact.churchMembersCount, chu)

        if (saved != null) {
            val value = state.value
            // Keep one entry per id, the existing one first.
            val churches = (state.value.churches + saved).distinctBy { it.id }
            state.value = value.copy(
                churches = churches.sortedWith(ColumnIndexComparator(6)),
                contactSaveInFlight = false
            )
            // The delivery is saved before the caller is told the contact was saved.
            viewModel.saveDelivery()
            onResult.invoke(true)
        } else {
            // On failure the in-flight flag is cleared and an error is shown.
            state.value = state.value.copy(
                contactSaveInFlight = false,
                contactSaveError = "Failed to save contact"
            )
            onResult.invoke(false)
        }
    }
}

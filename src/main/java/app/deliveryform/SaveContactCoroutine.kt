/*
 * Creates a church leader through the repository while the form state shows a saving flag. On
 * success it merges the result into the sorted leader list, saves the delivery and reports true.
 * On failure it records an error message and reports false.
 */
package app.deliveryform

import app.model.ChurchLeaderCreateRequest
import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal class SaveContactCoroutine(
    val viewModel: DeliveryFormViewModel,

    val contact: ChurchLeaderCreateRequest,

    val onResult: SaveResultHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        // The old error text is cleared, so a message from an earlier attempt does not stay up
        // during this one.
        state.value = state.value.copy(
            churchLeadersSaving = true,
            churchLeadersError = ""
        )
        val saved = viewModel.churchLeaderRepository.createChurchLeader(
            null, contact.fullName, contact.phone, contact.email, contact.churchPosition.orEmpty(), contact.churchId, contact.churchName)

        // A null result from the repository is treated as a failed save.
        if (saved != null) {
            val value = state.value
            // Keep one entry per id, the existing one first.
            val leaders = (state.value.churchLeaders + saved).distinctBy { it.id }
            state.value = value.copy(
                churchLeaders = leaders.sortedWith(churchLeaderOrder),
                churchLeadersSaving = false
            )
            // saveDelivery is called before onResult, so the caller hears true only after the
            // delivery save has been started.
            viewModel.saveDelivery()
            onResult.invoke(true)
        } else {
            state.value = state.value.copy(
                churchLeadersSaving = false,
                churchLeadersError = "Failed to save contact"
            )
            onResult.invoke(false)
        }
    }
}

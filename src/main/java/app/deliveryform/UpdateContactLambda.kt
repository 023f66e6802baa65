/*
 * Saves edits to a church leader through the repository and mirrors progress and errors in the
 * view model's state. On success it swaps the saved leader into the list, re-sorts it, restores
 * the saved draft and reports true through onResult; on failure it reports false.
 */
package app.deliveryform

import app.delivery.Contact
import app.model.ChurchLeaderUpdateRequest
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class UpdateContactLambda(val viewModel: DeliveryFormViewModel, val contact: ChurchLeaderUpdateRequest, val onResult: (Boolean) -> Unit) { suspend fun invoke() {
        // Saving is set and any old error cleared before the suspending repository call, so both
        // hold while it runs.
        viewModel.state.value = viewModel.state.value.copy(
            churchLeadersSaving = true,
            churchLeadersError = "",
        )
        val result = viewModel.churchLeaderRepository.createChurchLeader(
            editingContactId = contact.id,
            fullName = contact.fullName,
            phone = contact.phone,
            email = contact.email,
            position = contact.churchPosition.orEmpty(),
            churchId = contact.churchId,
            churchName = contact.churchName,
        )
        if (result != null) {
            // Only the entry with the saved id is replaced; if none matches, the list keeps its
            // entries. The list is re-sorted because a new name or position can move the leader.
            viewModel.state.value = viewModel.state.value.copy(
                churchLeaders = (
                    viewModel.state.value.churchLeaders
                        .map { item ->
                            if (item.id == result.id) {
                                result
                            } else {
                                item
                            }
                        }
                    )
                    .sortedWith(churchLeaderOrder),
                churchLeadersSaving = false,
            )
            viewModel.restoreSavedDraft()
            onResult(true)
        } else {
            viewModel.state.value = viewModel.state.value.copy(
                churchLeadersSaving = false,
                churchLeadersError = "Failed to update contact",
            )
            onResult(false)
        }
    }
}

/** Leaders by role rank, then by name ignoring case. */
internal val churchLeaderOrder: Comparator<Contact> =
    compareBy<Contact> { churchLeaderRoleRank(it.position) }.thenBy { it.fullName.lowercase() }

/**
 * The rank of a leader's first role in the order the contact form lists them (Elder, Equipment,
 * Caretaker, Technician); a leader with none of them comes last.
 */
internal fun churchLeaderRoleRank(position: String): Int {
    // For example, "Technician, Elder" gives roles technician and elder; elder is found first in
    // the rank list, so the rank is 0, while "Pastor" matches none and ranks 4.
    val roles = position.split(",").map { it.trim().lowercase() }
    return listOf("elder", "equipment", "caretaker", "technician").indexOfFirst { it in roles }.let { if (it < 0) 4 else it }
}

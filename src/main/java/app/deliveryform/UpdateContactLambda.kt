package app.deliveryform

import app.delivery.Contact
import model.ChurchLeader
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class UpdateContactLambda(val viewModel: DeliveryFormViewModel, val contact: Contact, val onResult: (Boolean) -> Unit) { suspend fun invoke() {
        // Marks the save as in progress and clears the previous error before the repository call.
        viewModel._state.value = viewModel._state.value.copy(
            isSavingChurchLeader = true,
            error = "",
        )
        val result = viewModel.churchLeaderRepository.createChurchLeader(
            id = contact.id,
            name = contact.fullName,
            phone = contact.phone,
            email = contact.email,
            role = contact.churchPosition,
            churchId = contact.churchId,
            churchName = contact.churchName,
        )
        // A null result counts as a failed save: the flag is cleared, an error is set and onResult
        // gets false.
        if (result != null) {
            // Only the entry with a matching id is replaced, so a leader not already listed is not
            // added. The list is re-sorted by role rank, then by name ignoring case.
            viewModel._state.value = viewModel._state.value.copy(
                churchLeaders = (
                    viewModel._state.value.churchLeaders
                        .map { item ->
                            if (item.id == result.id) {
                                result
                            } else {
                                item
                            }
                        }
                    )
                    .sortedWith(compareBy<ChurchLeader> { churchLeaderRoleRank(it.churchPosition) }.thenBy { it.fullName.lowercase() }),
                isSavingChurchLeader = false,
            )
            viewModel.restoreSavedDraft()
            onResult(true)
        } else {
            viewModel._state.value = viewModel._state.value.copy(
                isSavingChurchLeader = false,
                error = "Failed to update contact",
            )
            onResult(false)
        }
    }
}

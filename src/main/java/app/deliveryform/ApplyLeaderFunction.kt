/*
 * Handles a tap on a contact in the list. It drops focus and hides the keyboard, then copies the
 * leader's id, name, phone and email into the form states. It also sets each role checkbox on or
 * off from the leader's position text. Setting isLoadedState to true last is what makes
 * ContactsScreenContent show the form card.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.delivery.Contact as ChurchLeaderModel

// Fills the contact form from a picked leader.
internal class ApplyLeaderFunction(private val leaderIdState: MutableState<Long?>, private val nameState: MutableState<String>, private val phoneState: MutableState<String>, private val emailState: MutableState<String>, private val elderState: MutableState<Boolean>, private val equipmentState: MutableState<Boolean>, private val caretakerState: MutableState<Boolean>, private val technicianState: MutableState<Boolean>, private val isLoadedState: MutableState<Boolean>, private val focusManager: FocusManager, private val defaultChurch: String, private val keyboardController: SoftwareKeyboardController?) : Function1<ChurchLeaderModel, Unit> {

    override fun invoke(leader: ChurchLeaderModel) {
        focusManager.clearFocus(force = true)
        keyboardController?.hide()

        // Position is a comma list, so "Elder, technician " gives {"elder", "technician"}; case
        // and spaces around each role don't matter.
        val roles = leader.position
            .split(",")
            .map { it.trim().lowercase() }
            .toSet()

        leaderIdState.value = leader.id
        nameState.value = leader.fullName
        phoneState.value = leader.phone
        emailState.value = leader.email

        elderState.value = "elder" in roles
        equipmentState.value = "equipment" in roles
        caretakerState.value = "caretaker" in roles
        technicianState.value = "technician" in roles
        isLoadedState.value = true
    }
}

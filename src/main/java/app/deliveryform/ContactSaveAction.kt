/*
 * Saves the contact form when invoked. It hides the keyboard and gathers the checked roles. It
 * builds a create request when churchIdState is null, or an update request carrying that id
 * otherwise. Both paths reject a blank name, and reject a missing church unless a church name is
 * set, by reporting false to a SaveResultHandler. Otherwise the request and the handler go to a
 * coroutine launched in the view model's scope.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.ChurchLeaderCreateRequest
import app.model.ChurchLeaderUpdateRequest
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal class ContactSaveAction(private val focusManager: FocusManager, private val keyboardController: SoftwareKeyboardController?, private val viewModel: DeliveryFormViewModel, private val elderChecked: MutableState<Boolean>, private val equipmentChecked: MutableState<Boolean>, private val caretakerChecked: MutableState<Boolean>, private val technicianChecked: MutableState<Boolean>, private val churchIdState: MutableState<Long?>, private val fullNameState: MutableState<String>, private val phoneState: MutableState<String>, private val emailState: MutableState<String>, private val isSavingState: MutableState<Boolean>, private val defaultChurch: String) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus(force = true)
        keyboardController?.hide()

        // Roles are collected in a fixed order (Elder, Equipment, Caretaker, Technician), whatever
        // order they were checked in.
        val selected = buildList {
            if (elderChecked.value) add("Elder")
            if (equipmentChecked.value) add("Equipment")
            if (caretakerChecked.value) add("Caretaker")
            if (technicianChecked.value) add("Technician")
        }

        // A null id selects the create path; any other id, 0 included, selects the update path and
        // is sent as the leader id.
        val existing = churchIdState.value

        // No id yet: create a new contact, otherwise update the existing one
        if (existing == null) {
            val fullName: String = fullNameState.value
            val phone: String = phoneState.value
            val email: String = emailState.value

            // Mode 0 marks this handler as the create case, and a new handler is built on each
            // press.
            val callback = SaveResultHandler(
                isSavingState,
                defaultChurch,
                churchIdState,
                fullNameState,
                phoneState,
                emailState,
                elderChecked,
                equipmentChecked,
                caretakerChecked,
                technicianChecked,
                0
            )

            // Trimming first means a name of only spaces counts as blank and is rejected.
            val trimmedName = fullName.trim().toString()
            if (trimmedName.isBlank()) {
                // SaveResultHandler acts only on true, so this rejection leaves isSavingState and
                // every form field untouched.
                callback.invoke(false)
            } else {
                val ui = viewModel.formState.value
                // A church id of 0 counts as no church, the same as null.
                val churchId = ui.selectedChurchId?.takeIf { it != 0L }

                // The church name is required only when no church is selected. With a selected
                // church, a blank church name is accepted.
                if (churchId == null && viewModel.formState.value.churchName.isBlank()) {
                    // The error goes to the view model's state, not to formState, and the update
                    // path sets the same text.
                    viewModel.state.value = viewModel.state.value.copy(
                        churchStepError = "Select a church first"
                    )
                    callback.invoke(false)
                } else {
                    // Roles are joined with ", ", so Elder and Technician give "Elder,
                    // Technician", which ApplyLeaderFunction splits back into the same checkboxes.
                    val dto = ChurchLeaderCreateRequest(
                        trimmedName,
                        phone.trim().toString(),
                        email.trim().toString(),
                        selected.joinToString(", "),
                        churchId,
                        viewModel.formState.value.churchName
                    )
                    // The save runs in viewModelScope, so this call returns at once;
                    // SaveContactCoroutine receives the handler along with the request.
                    viewModel.viewModelScope.launch(block = SaveContactCoroutine(viewModel, dto, callback))
                }
            }
        } else {
            val leaderId = existing

            val fullName: String = fullNameState.value
            val phone: String = phoneState.value
            val email: String = emailState.value

            val callback = SaveResultHandler(
                isSavingState,
                defaultChurch,
                churchIdState,
                fullNameState,
                phoneState,
                emailState,
                elderChecked,
                equipmentChecked,
                caretakerChecked,
                technicianChecked,
                1
            )

            val trimmedName = fullName.trim().toString()
            // Same checks as the create path: the trimmed name first, then a church by id or by
            // name.
            if (trimmedName.isBlank()) {
                callback.invoke(false)
            } else {
                val ui = viewModel.formState.value
                val churchId = ui.selectedChurchId?.takeIf { it != 0L }

                if (churchId == null && viewModel.formState.value.churchName.isBlank()) {
                    viewModel.state.value = viewModel.state.value.copy(
                        churchStepError = "Select a church first"
                    )
                    callback.invoke(false)
                } else {
                    // The same fields as the create request, after the leader's id.
                    val dto = ChurchLeaderUpdateRequest(
                        leaderId,
                        trimmedName,
                        phone.trim().toString(),
                        email.trim().toString(),
                        selected.joinToString(", "),
                        churchId,
                        viewModel.formState.value.churchName
                    )
                    // Unlike the create path, the update wraps UpdateContactLambda in a lambda and
                    // calls it inside the launched coroutine.
                    viewModel.viewModelScope.launch { UpdateContactLambda(viewModel, dto, callback).invoke() }
                }
            }
        }
    }
}

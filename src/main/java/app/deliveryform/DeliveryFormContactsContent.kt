/*
 * Draws the contact part of the delivery form from one class whose private slots are reused: the
 * secondary constructor picks the mode and decides which typed state each slot really holds, and
 * Content casts the slots back. In entry-point mode it composes AddContactSheet only while nothing
 * is loading and contacts exist, and hands it a CloseContactForm. In form mode it binds text
 * fields and position checkboxes to the slots and wires the close and save buttons to
 * ContactFormCloseAction and ContactSaveAction. The caller owns all of this state; this class only
 * reads and writes it.
 */
package app.deliveryform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

// Shared by two contents: mode 0 shows the entry point that opens the form, mode 1 shows the form itself.
// The same slots hold differently typed states depending on the mode.
internal class DeliveryFormContactsContent private constructor(
    private val mode: Int,
    private val loading: MutableState<*>,
    private val formState: State<*>,
    private val phone: MutableState<String>,
    private val elder: MutableState<Boolean>,
    private val equipment: MutableState<Boolean>,
    private val caretaker: MutableState<Boolean>,
    private val technician: MutableState<Boolean>,
    private val nameField: MutableState<*>,
    private val idField: MutableState<*>,
    private val contactKey: String,
    private val uiState: State<*>,
    private val sheet: FocusManager,
    private val onClose: SoftwareKeyboardController?,
    private val source: Any,
) {
    /**
     * Form mode: loading holds the name text, formState the phone text, phone the email text,
     * idField the edited contact's id (null for a new one), uiState the form's ui state, and
     * source the view model.
     */
    constructor(
        loading: MutableState<String>,
        formState: MutableState<String>,
        phone: MutableState<String>,
        elder: MutableState<Boolean>,
        equipment: MutableState<Boolean>,
        caretaker: MutableState<Boolean>,
        technician: MutableState<Boolean>,
        nameField: MutableState<*>,
        idField: MutableState<Long?>,
        contactKey: String,
        uiState: State<DeliveryFormUiState>,
        sheet: FocusManager,
        onClose: SoftwareKeyboardController?,
        viewModel: DeliveryFormViewModel,
    ) : this(
        1, loading, formState, phone, elder, equipment, caretaker, technician,
        nameField, idField, contactKey, uiState, sheet, onClose, viewModel,
    )

    /**
     * Entry-point mode: loading is a Boolean flag, formState is the ui state, address goes into
     * the uiState slot and the contact list into source.
     */
    constructor(
        contacts: List<*>,
        loading: MutableState<Boolean>,
        formState: State<DeliveryFormUiState>,
        sheet: FocusManager,
        onClose: SoftwareKeyboardController?,
        contactKey: String,
        phone: MutableState<String>,
        elder: MutableState<Boolean>,
        equipment: MutableState<Boolean>,
        caretaker: MutableState<Boolean>,
        technician: MutableState<Boolean>,
        nameField: MutableState<String>,
        idField: MutableState<String>,
        address: MutableState<String>,
    ) : this(
        0, loading, formState, phone, elder, equipment, caretaker, technician,
        nameField, idField, contactKey, address, sheet, onClose, contacts,
    )

    /**
     * None of the casts below are checked, so each slot must hold the type its constructor gave
     * it; a cast such as loading.value as Boolean throws ClassCastException if a String is stored
     * there.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        if (mode == 0) {
            // All three must hold: nothing is loading, the leaders are not loading, and the
            // contact list is not empty; if any fails, nothing is drawn.
            if (!(loading.value as Boolean) &&
                !(formState.value as DeliveryFormUiState).churchLeadersLoading &&
                !(source as List<*>).isEmpty()
            ) {
                // CloseContactForm gets this mode's loading flag as its submitted state, so
                // invoking it sets loading to true, the guard above turns false, and the sheet
                // leaves composition on the next recomposition.
                AddContactSheet(
                    CloseContactForm(
                        phone,
                        elder,
                        equipment,
                        caretaker,
                        technician,
                        nameField as MutableState<String>,
                        idField as MutableState<String>,
                        uiState as MutableState<String>,
                        loading as MutableState<Boolean>,
                        sheet,
                        contactKey,
                        onClose,
                    ),
                )
            }
            return
        }

        // Form mode reads the ui state once per composition for the saving flag and the step
        // error.
        val form = uiState.value as DeliveryFormUiState
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null id means a new contact; any id, including 0, shows the edit title.
                Text(
                    if (idField.value == null) "Add contact" else "Edit contact",
                    style = MaterialTheme.typography.titleMedium,
                )
                // Closing is disabled while a save is running, like the inputs below.
                IconButton(
                    onClick = ContactFormCloseAction(
                        nameField, idField, loading, formState as MutableState<*>, phone,
                        elder, equipment, caretaker, technician, contactKey,
                    ),
                    enabled = !form.churchLeadersSaving,
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            FormTextField(
                value = loading.value as String,
                onValueChange = { (loading as MutableState<String>).value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !form.churchLeadersSaving,
                label = { Text("Name") },
                singleLine = true,
            )
            // Phone is bound to the formState slot, which in form mode is a plain string state
            // rather than the ui state.
            FormTextField(
                value = formState.value as String,
                onValueChange = { (formState as MutableState<String>).value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !form.churchLeadersSaving,
                label = { Text("Phone") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
            FormTextField(
                value = phone.value,
                onValueChange = { phone.value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !form.churchLeadersSaving,
                label = { Text("Email") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            Text("Positions", style = MaterialTheme.typography.titleSmall)
            // Each position row gets its own dismissAndNotify callback, built from the focus
            // manager and the keyboard controller with a different integer per row.
            CheckboxRow("Elder", elder.value, { elder.value = it }, dismissAndNotify(2, sheet, onClose))
            CheckboxRow("Equipment", equipment.value, { equipment.value = it }, dismissAndNotify(3, sheet, onClose))
            CheckboxRow("Caretaker", caretaker.value, { caretaker.value = it }, dismissAndNotify(0, sheet, onClose))
            CheckboxRow("Technician", technician.value, { technician.value = it }, dismissAndNotify(1, sheet, onClose))
            // An error that is blank or only whitespace is not shown.
            if (form.churchStepError.isNotBlank()) {
                Text(form.churchStepError, color = MaterialTheme.colorScheme.error)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Button(
                    onClick = ContactSaveAction(
                        sheet, onClose, source as DeliveryFormViewModel,
                        elder, equipment, caretaker, technician,
                        idField as MutableState<Long?>, loading as MutableState<String>, formState as MutableState<String>, phone, nameField as MutableState<Boolean>, contactKey,
                    ),
                    enabled = !form.churchLeadersSaving && (loading.value as String).isNotBlank() &&
                        ((formState.value as String).isNotBlank() || phone.value.isNotBlank()),
                    shape = MaterialTheme.shapes.small,
                ) {
                    // While a save runs, a small spinner takes the place of the label.
                    if (form.churchLeadersSaving) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text("Save contact")
                    }
                }
            }
        }
    }
}

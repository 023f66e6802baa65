/*
 * Shows one input of the notes-and-confirmation step, picked by kind: installation notes, security
 * notes, or a Yes/No pair for instructionProvided. Values are read from state.value, and every
 * edit, focus change or toggle goes to vm instead of local state.
 */
package app.deliveryform

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import app.ui.compose3.ToggleCheckboxRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Kind 0 = installation notes field, kind 1 = security notes field, other kinds = Yes/No choice for
 * whether instruction was provided.
 */
@Composable
fun NotesAndConfirmLambda(kind: Int, vm: DeliveryFormViewModel, state: State<DeliveryFormUiState>) {
    when (kind) {
        // Controlled field: text shows only once the view model's change reaches
        // installationNotes; focus gain and loss arrive as true and false.
        0 -> OutlinedTextField(
            value = state.value.installationNotes,
            onValueChange = { vm.onInstallationNotesChanged(it) },
            modifier = Modifier.fillMaxWidth().onFocusChanged { vm.onInstallationNotesFocusChanged(it.isFocused) },
            label = { Text("Installation notes / issues") },
            minLines = 3,
        )
        1 -> OutlinedTextField(
            value = state.value.securityNotes,
            onValueChange = { vm.onSecurityNotesChanged(it) },
            modifier = Modifier.fillMaxWidth().onFocusChanged { vm.onSecurityNotesFocusChanged(it.isFocused) },
            label = { Text("Security notes") },
            minLines = 3,
        )
        else -> {
            // instructionProvided is nullable: null leaves both rows unchecked, true checks only
            // Yes, false checks only No.
            ToggleCheckboxRow("Yes", state.value.instructionProvided == true, ModelFlagSetter(vm, 0), currentComposer, 0)
            ToggleCheckboxRow("No", state.value.instructionProvided == false, ModelFlagSetter(vm, 1), currentComposer, 0)
        }
    }
}

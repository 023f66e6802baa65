/*
 * Builds the contacts step, where the contact form's fields are separate remembered states. The
 * same state objects go to both the floating add entry and the screen body, so a change made
 * through one is seen by the other. The contact list is taken again from the form state on each
 * recomposition and covers only the selected church. The bottom bar's wizard buttons get the
 * saving flag, the route id and the navigation callbacks.
 */
package app.deliveryform.inputs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.deliveryform.ContactsScreenContent
import app.deliveryform.DeliveryFormContactsContent
import app.deliveryform.ScreenContent
import app.deliveryform.ShowLoadingCoroutine
import app.deliveryform.WizardButtonsLambda
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * The contacts step (route delivery_form_contacts): the selected church's leaders, the contact
 * form, and Next to the equipment step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InputFieldComponent(deliveryId: String, onBack: () -> Unit, onContinue: () -> Unit, model: DeliveryFormViewModel) {
    // Each read of formState.value below comes from the latest form state.
    val formState = model.formState.collectAsState()
    // The delivery named in the route is loaded once per id.
    I.d_2.e(currentComposer, deliveryId, ShowLoadingCoroutine(model, deliveryId, null))
    // The focus manager and keyboard controller go to the bar and both contents, so each can clear
    // focus and hide the keyboard.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Only the screen body receives this id; the floating entry does not.
    val leaderId = remember { mutableStateOf<Long?>(null) }
    // The fields stay across recompositions but are not saved state, so leaving the step loses
    // what was typed.
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val elder = remember { mutableStateOf(false) }
    val equipment = remember { mutableStateOf(false) }
    val caretaker = remember { mutableStateOf(false) }
    val technician = remember { mutableStateOf(false) }
    // Shared by the floating entry and the body to show or hide the form.
    val formOpen = remember { mutableStateOf(false) }
    // Only the floating entry receives this; the body gets the church name straight from the form
    // state.
    val contactChurch = remember { mutableStateOf("") }
    val churchId = formState.value.selectedChurchId
    // With no church selected the list is empty, even when leaders are loaded; with church 5
    // selected, only leaders whose churchId is 5 remain.
    val contacts = formState.value.churchLeaders.filter { churchId != null && it.churchId == churchId }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ScreenContent.CHURCH_CONTACTS_TITLE.invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onClick = onBack) { ScreenContent.BACK_BUTTON_2.invoke(currentComposer, 0) } },
            )
        },
        bottomBar = {
            WizardButtonsLambda(1, formState.value.churchLeadersSaving, deliveryId.ifBlank { null }, formState, onBack, onContinue, null, model, focusManager, keyboardController)
        },
        // The "Add contact" entry point under a filled list while the form is closed; it fills the
        // contact's church with the form's church.
        floatingActionButton = {
            Box(Modifier.padding(horizontal = 16.dp)) {
                // Built anew on each recomposition with the current contacts and states, then
                // drawn.
                DeliveryFormContactsContent(
                    contacts, formOpen, formState, focusManager, keyboardController, formState.value.churchName,
                    email, elder, equipment, caretaker, technician, name, phone, contactChurch,
                ).Content()
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
    ) { padding ->
        ContactsScreenContent(
            contacts, leaderId, name, phone, formState.value.churchName, email, elder, equipment, caretaker, technician, formOpen,
            formState, focusManager, keyboardController, model, padding,
        )
    }
}

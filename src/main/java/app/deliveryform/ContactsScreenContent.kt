/*
 * Lays out the contacts screen of the delivery form. The list branch applies when the form is
 * open, leaders are loading or the church has contacts. It shows a scrolling column with the
 * church selector, the contact form card while isLoadingState is true, and the contact list.
 * Otherwise a ContactSheet is shown with an add action. Picking a list entry runs
 * ApplyLeaderFunction, which fills the shared form states and sets isLoadingState, so the card
 * appears on the next recomposition.
 */
package app.deliveryform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import app.delivery.Contact as ChurchLeaderModel
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

@Composable
internal fun ContactsScreenContent(
    contacts: List<ChurchLeaderModel>,
    leaderIdState: MutableState<Long?>,
    nameState: MutableState<String>,
    phoneState: MutableState<String>,
    defaultChurch: String,
    emailState: MutableState<String>,
    elderState: MutableState<Boolean>,
    equipmentState: MutableState<Boolean>,
    caretakerState: MutableState<Boolean>,
    technicianState: MutableState<Boolean>,
    isLoadingState: MutableState<Boolean>,
    formState: State<DeliveryFormUiState>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    viewModel: DeliveryFormViewModel,
    paddingValues: PaddingValues
) {
    val loading = isLoadingState.value

    // For example, with no contacts, leaders not loading and the form closed, the else branch
    // shows the sheet instead.
    if (loading || formState.value.churchLeadersLoading ||
        contacts.isNotEmpty()) {

        // Extra bottom space keeps the list clear of the floating action area
        val fillModifier = Modifier.fillMaxSize()
            .pointerInput(Unit, StateObserver(focusManager, keyboardController))
            .verticalScroll(rememberScrollState())
            .padding(paddingValues)
            .padding(16.dp)
            .padding(bottom = if (!isLoadingState.value && contacts.isNotEmpty()) 88.dp else 0.dp)
        // The bottom padding is 88dp only when the form is closed and contacts exist; with the
        // form open or no contacts it is 0dp.
        Column(modifier = fillModifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            ChurchSelector(null)
            // This hint shows whenever the church name is blank, even while the form card or list
            // is also displayed.
            if (formState.value.churchName.isBlank()) {
                Text("Select a church first to see contacts.")
            }
            if (isLoadingState.value) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    tonalElevation = 2.dp
                ) {
                    ContactFormCard(nameState, phoneState, emailState, elderState, equipmentState, caretakerState, technicianState, isLoadingState, leaderIdState, defaultChurch, formState, focusManager, keyboardController, viewModel)
                }
            }
            Text("Contacts", style = MaterialTheme.typography.titleMedium)
            // Loading takes precedence, so loading text replaces the list even when contacts are
            // present.
            if (formState.value.churchLeadersLoading) {
                Text("Loading...")
            } else if (contacts.isEmpty()) {
                // With no contacts and the form open, the empty message is hidden and only the
                // form card sits above the title.
                if (!isLoadingState.value) {
                    Text("No contacts for this church yet.")
                }
            } else {
                // A new ApplyLeaderFunction is built on each recomposition, and it writes into the
                // same state objects that the form card reads.
                ContactList(contacts, ApplyLeaderFunction(leaderIdState, nameState, phoneState, emailState, elderState, equipmentState, caretakerState, technicianState, isLoadingState, focusManager, defaultChurch, keyboardController))
            }
        }
    } else {
        val hasChurch = !formState.value.churchName.isBlank()
        // The add action is remembered and rebuilt only when one of the listed states or
        // defaultChurch changes, unlike the list branch, which builds its handler anew each time.
        val onAdd = remember(leaderIdState, nameState, phoneState, defaultChurch, emailState, elderState, equipmentState, caretakerState, technicianState, isLoadingState) {
            ContactAddForm(leaderIdState, nameState, phoneState, emailState, elderState, equipmentState, caretakerState, technicianState, isLoadingState, defaultChurch)
        }
        // hasChurch is false whenever the church name is blank, even if a church id is selected.
        ContactSheet(hasChurch, onAdd, Modifier.padding(paddingValues))
    }
}

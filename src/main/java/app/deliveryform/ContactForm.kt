/*
 * Draws the contacts step of the delivery form. ContactFormCard keeps no state of its own. It
 * passes the form's hoisted MutableStates, the form state, focus and keyboard helpers and the view
 * model to DeliveryFormContactsContent. Because these holders are hoisted, the same instances can
 * be opened, emptied and closed by ContactAddForm and ContactFormCloseAction. ContactList shows
 * the leaders, and each row can start editing, a call or an e-mail. ContactSheet is shown while
 * the church has no contacts. AddContactSheet follows a filled list, and ChurchSelector heads the
 * step.
 */
package app.deliveryform

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.delivery.Contact
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/** The contact form card: Name, Phone and Email fields, the positions and Save. */
@Composable
internal fun ContactFormCard(
    nameState: MutableState<String>,
    phoneState: MutableState<String>,
    emailState: MutableState<String>,
    elderState: MutableState<Boolean>,
    equipmentState: MutableState<Boolean>,
    caretakerState: MutableState<Boolean>,
    technicianState: MutableState<Boolean>,
    isOpenState: MutableState<Boolean>,
    leaderIdState: MutableState<Long?>,
    defaultChurch: String,
    formState: State<DeliveryFormUiState>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    viewModel: DeliveryFormViewModel,
) {
    // The holders are passed through unchanged, so any value the form fields show lives in the
    // caller's states and in formState.
    DeliveryFormContactsContent(
        nameState, phoneState, emailState, elderState, equipmentState, caretakerState, technicianState,
        isOpenState, leaderIdState, defaultChurch, formState, focusManager, keyboardController, viewModel,
    ).Content()
}

/** The church's leaders: tapping a row edits it; the icons call or e-mail the leader. */
@Composable
internal fun ContactList(contacts: List<Contact>, onEdit: (Contact) -> Unit) {
    // The context is read once during composition because a CompositionLocal cannot be read inside
    // a click handler. The dial and e-mail actions capture this context.
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A plain Column, not a lazy list, so every contact is composed at once; this suits the
        // short leader list of one church.
        contacts.forEach { contact ->
            Card(modifier = Modifier.fillMaxWidth().clickable { onEdit(contact) }) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text column the width left after the two icon buttons,
                    // so a long name wraps and does not push the icons off the card.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(contact.fullName, style = MaterialTheme.typography.titleSmall)
                        // A blank position is left out, and no empty line is drawn; the phone and
                        // e-mail below follow the same rule.
                        if (contact.position.isNotBlank()) {
                            Text(contact.position, style = MaterialTheme.typography.bodySmall)
                        }
                        if (contact.phone.isNotBlank()) Text(contact.phone, style = MaterialTheme.typography.bodyMedium)
                        if (contact.email.isNotBlank()) Text(contact.email, style = MaterialTheme.typography.bodyMedium)
                    }
                    // Each button is enabled under the same non-blank check as the text above it,
                    // so a button is active only when its value is shown.
                    IconButton(onClick = DialOrEmailAction(context, contact, 0), enabled = contact.phone.isNotBlank()) {
                        Icon(Icons.Filled.Call, contentDescription = "Call")
                    }
                    IconButton(onClick = DialOrEmailAction(context, contact, 1), enabled = contact.email.isNotBlank()) {
                        Icon(Icons.Filled.Email, contentDescription = "Email")
                    }
                }
            }
        }
    }
}

/** Shown while the church has no contacts: adding one needs a church. */
@Composable
internal fun ContactSheet(hasChurch: Boolean, onAdd: () -> Unit, modifier: Modifier) {
    // The caller's modifier comes first in the chain, so full width and padding are added after
    // whatever the caller set.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Both the message and the button below depend on hasChurch, so without a church the user
        // is told why the button is disabled.
        Text(
            if (hasChurch) "No contacts for this church yet." else "Select a church first to see contacts.",
            style = MaterialTheme.typography.bodyLarge,
        )
        // Disabled without a church, because a new contact needs a church to belong to.
        Button(onClick = onAdd, enabled = hasChurch) {
            Icon(Icons.Filled.Add, contentDescription = null)
            Text("Add contact", modifier = Modifier.padding(start = 8.dp))
        }
    }
}

/** The "Add contact" entry point under a filled contact list. */
@Composable
internal fun AddContactSheet(onAdd: () -> Unit) {
    // This button has the same content as the one in ContactSheet, but it is outlined and always
    // enabled.
    OutlinedButton(onClick = onAdd, modifier = Modifier.fillMaxWidth()) {
        Icon(Icons.Filled.Add, contentDescription = null)
        Text("Add contact", modifier = Modifier.padding(start = 8.dp))
    }
}

/** The heading of the contacts step, with [title] in place of the default when given. */
@Composable
internal fun ChurchSelector(title: String?) {
    // A null title falls back to "Church contacts".
    Text(title ?: "Church contacts", style = MaterialTheme.typography.titleLarge)
}

/*
 * A no-argument function that resets the contact form: it drops focus, hides the keyboard if there
 * is a controller, passes every field state to clearContactForm with keepExistingChurch set, and
 * then marks submitted.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class CloseContactForm(
    private val phone: MutableState<String>,
    private val elder: MutableState<Boolean>,
    private val equipment: MutableState<Boolean>,
    private val caretaker: MutableState<Boolean>,
    private val technician: MutableState<Boolean>,
    private val nameField: MutableState<String>,
    private val idField: MutableState<String>,
    private val address: MutableState<String>,
    private val submitted: MutableState<Boolean>,
    private val sheet: FocusManager,
    private val contactKey: String,
    private val onClose: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared with force, so a focused field lets go of it before the states behind
        // it change.
        sheet.clearFocus(force = true)
        onClose?.hide()
        clearContactForm(
            contactKey,
            phone,
            elder,
            equipment,
            caretaker,
            technician,
            nameField,
            idField,
            address,
            keepExistingChurch = true,
        )
        submitted.value = true
    }
}

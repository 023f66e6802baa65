/*
 * Resets the contact form and marks it submitted, like CloseContactForm but without clearing focus
 * or hiding the keyboard. It passes every state to clearContactForm by name with
 * keepExistingChurch set, and sets submitted to true only after that call returns.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState

internal class OpenAddFormReference(
    private val phone: MutableState<String>,
    private val elder: MutableState<Boolean>,
    private val equipment: MutableState<Boolean>,
    private val caretaker: MutableState<Boolean>,
    private val technician: MutableState<Boolean>,
    private val nameField: MutableState<String>,
    private val idField: MutableState<String>,
    private val address: MutableState<String>,
    private val submitted: MutableState<Boolean>,
    private val contactKey: String,
) : () -> Unit {
    override fun invoke() {
        clearContactForm(
            sheetKey = contactKey,
            nameField = nameField,
            idField = idField,
            phone = phone,
            elder = elder,
            equipment = equipment,
            caretaker = caretaker,
            technician = technician,
            address = address,
            keepExistingChurch = true,
        )
        submitted.value = true
    }
}

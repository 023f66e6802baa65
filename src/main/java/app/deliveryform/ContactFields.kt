package app.deliveryform

import androidx.compose.runtime.MutableState

/** Opens an empty contact form for a new leader. */
internal fun ContactAddForm(
    leaderIdState: MutableState<Long?>,
    nameState: MutableState<String>,
    phoneState: MutableState<String>,
    emailState: MutableState<String>,
    elderState: MutableState<Boolean>,
    equipmentState: MutableState<Boolean>,
    caretakerState: MutableState<Boolean>,
    technicianState: MutableState<Boolean>,
    isOpenState: MutableState<Boolean>,
    defaultChurch: String,
): () -> Unit = {
    applyContactFields(defaultChurch, leaderIdState, nameState, phoneState, emailState, elderState, equipmentState, caretakerState, technicianState, false)
    isOpenState.value = true
}

/** Closes the contact form and empties it. */
@Suppress("UNCHECKED_CAST")
internal fun ContactFormCloseAction(
    isOpenState: MutableState<*>,
    leaderIdState: MutableState<*>,
    nameState: MutableState<*>,
    phoneState: MutableState<*>,
    emailState: MutableState<String>,
    elderState: MutableState<Boolean>,
    equipmentState: MutableState<Boolean>,
    caretakerState: MutableState<Boolean>,
    technicianState: MutableState<Boolean>,
    defaultChurch: String,
): () -> Unit = {
    applyContactFields(
        defaultChurch, leaderIdState as MutableState<Long?>, nameState as MutableState<String>, phoneState as MutableState<String>,
        emailState, elderState, equipmentState, caretakerState, technicianState, false,
    )
    (isOpenState as MutableState<Boolean>).value = false
}

/**
 * Empties the contact form: no leader id, blank texts and every position set to [positions]. The
 * contact is always saved for the form's church, so [churchName] needs no field of its own.
 */
@Suppress("UNUSED_PARAMETER")
internal fun applyContactFields(
    churchName: String,
    leaderIdState: MutableState<Long?>,
    nameState: MutableState<String>,
    phoneState: MutableState<String>,
    emailState: MutableState<String>,
    elderState: MutableState<Boolean>,
    equipmentState: MutableState<Boolean>,
    caretakerState: MutableState<Boolean>,
    technicianState: MutableState<Boolean>,
    positions: Boolean,
) {
    leaderIdState.value = null
    nameState.value = ""
    phoneState.value = ""
    emailState.value = ""
    elderState.value = positions
    equipmentState.value = positions
    caretakerState.value = positions
    technicianState.value = positions
}

/**
 * Empties the contact sheet's fields. The church field gets the form's church ([sheetKey]) when
 * [keepExistingChurch] is set, and is emptied otherwise.
 */
internal fun clearContactForm(
    sheetKey: String,
    phone: MutableState<String>,
    elder: MutableState<Boolean>,
    equipment: MutableState<Boolean>,
    caretaker: MutableState<Boolean>,
    technician: MutableState<Boolean>,
    nameField: MutableState<String>,
    idField: MutableState<String>,
    address: MutableState<String>,
    keepExistingChurch: Boolean,
) {
    phone.value = ""
    elder.value = false
    equipment.value = false
    caretaker.value = false
    technician.value = false
    nameField.value = ""
    idField.value = ""
    address.value = if (keepExistingChurch) sheetKey else ""
}

/**
 * Empties the eight fields of a church entry. The church field gets [tag] back when
 * [keepChurch] is set, and is emptied otherwise.
 */
internal fun resetForm(
    tag: String,
    nameState: MutableState<String>,
    addressState: MutableState<String>,
    townState: MutableState<String>,
    postalState: MutableState<String>,
    phoneState: MutableState<String>,
    emailState: MutableState<String>,
    codeState: MutableState<String>,
    churchState: MutableState<String>,
    keepChurch: Boolean,
) {
    listOf(nameState, addressState, townState, postalState, phoneState, emailState, codeState).forEach { it.value = "" }
    churchState.value = if (keepChurch) tag else ""
}

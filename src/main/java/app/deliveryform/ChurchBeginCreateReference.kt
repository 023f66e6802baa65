/*
 * Returns a callback rather than acting at once. When run, it copies the given contact fields into
 * their states, using defaultName if name is blank. It then clears the saving and verified flags,
 * sets done, and calls onCreate last.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState

fun ChurchBeginCreateReference(
    name: String,
    address: String,
    phone: String,
    email: String,
    website: String,
    onCreate: () -> Unit,
    defaultName: String,
    nameState: MutableState<String>,
    addressState: MutableState<String>,
    phoneState: MutableState<String>,
    emailState: MutableState<String>,
    websiteState: MutableState<String>,
    isSaving: MutableState<Boolean>,
    isVerified: MutableState<Boolean>,
    isDone: MutableState<Boolean>,
): () -> Unit = {
    nameState.value = name.ifBlank { defaultName }
    addressState.value = address
    phoneState.value = phone
    emailState.value = email
    websiteState.value = website
    isSaving.value = false
    isVerified.value = false
    isDone.value = true
    onCreate()
}

/*
 * Builds a callback that clears the loading flag and then passes the tag and eight text field
 * states to resetForm with a final false argument; nothing runs until the callback is invoked.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState

internal fun resetFormState(
    loadingState: MutableState<Boolean>,
    tag: String,
    nameState: MutableState<String>,
    addressState: MutableState<String>,
    townState: MutableState<String>,
    postalState: MutableState<String>,
    phoneState: MutableState<String>,
    emailState: MutableState<String>,
    codeState: MutableState<String>,
    churchState: MutableState<String>,
): () -> Unit = {
    loadingState.value = false
    resetForm(
        tag,
        nameState,
        addressState,
        townState,
        postalState,
        phoneState,
        emailState,
        codeState,
        churchState,
        false,
    )
}

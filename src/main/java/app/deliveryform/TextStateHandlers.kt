/*
 * Two text callbacks that store each new value and reset a companion state. One turns an active
 * flag off; the other clears an error message to null.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState

internal class TextChangeHandler(
    private val text: MutableState<String>,
    private val active: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        text.value = value
        active.value = false
    }
}

internal class TextErrorResetHandler(
    private val text: MutableState<String>,
    private val error: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        text.value = value
        error.value = null
    }
}

/*
 * Builds a callback that force-clears focus and hides the soft keyboard when a controller is
 * present. Every branch value, including unlisted ones, runs the same two steps.
 */
package app.deliveryform

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal fun dismissAndNotify(
    branch: Int,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
): () -> Unit = {
    when (branch) {
        0 -> {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
        }
        1 -> {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
        }
        2 -> {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
        }
        else -> {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
        }
    }
}

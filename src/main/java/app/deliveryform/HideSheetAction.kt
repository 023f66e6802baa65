/*
 * When invoked, clears focus, hides the soft keyboard if there is one, then calls onDismiss. Both
 * kind branches run the same three steps in the same order.
 */
package app.deliveryform

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideSheetAction(
    private val kind: Int,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                focusManager.clearFocus(true)
                // keyboardController is nullable, so with no controller only focus is cleared
                // before dismissal.
                keyboardController?.hide()
                onDismiss()
            }
            else -> {
                focusManager.clearFocus(true)
                keyboardController?.hide()
                onDismiss()
            }
        }
    }
}

/*
 * Uses the Final pass, after child handlers have run, so a tap that a button or text field
 * consumes is not treated as a tap on empty space.
 */
package app.deliveryform

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.platform.SoftwareKeyboardController

// Clears focus and hides the keyboard when a pointer is released and nothing consumed the event.
internal suspend fun AwaitPointerEventScope.finalStateWatcher(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    var event = awaitPointerEvent(PointerEventPass.Final)
    while (true) {
        val changes = event.changes
        val anyReleased = changes.any { it.changedToUp() }
        // In a multi-touch event, one consumed change skips dismissal even if another pointer was
        // released.
        val anyConsumed = changes.any { it.isConsumed }
        if (anyReleased && !anyConsumed) {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
        // The loop has no exit, so watching continues until the coroutine is cancelled.
        event = awaitPointerEvent(PointerEventPass.Final)
    }
}

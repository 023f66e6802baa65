package app.deliveryform

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Clears focus and hides the keyboard whenever a pointer goes up and no change of the event was consumed.
 */
internal class StateCollector(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) {

    /**
     * This loops until the pointer input coroutine is cancelled. It never returns normally.
     */
    suspend fun AwaitPointerEventScope.collect() {
        while (true) {
            // The Final pass runs after children have handled the event. A tap that a child
            // consumed therefore keeps the focus.
            val event = awaitPointerEvent(PointerEventPass.Final)
            if (event.changes.any { it.changedToUp() } &&
                event.changes.none { it.isConsumed }
            ) {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        }
    }
}

/*
 * Runs finalStateWatcher in the pointer input scope, so unconsumed taps clear focus and hide the
 * keyboard; it returns only when the coroutine is cancelled.
 */
package app.deliveryform

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun collectFlowWatcher(
    pointerScope: PointerInputScope,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    pointerScope.awaitPointerEventScope {
        finalStateWatcher(focusManager, keyboardController)
    }
}

/*
 * Runs StateCollector's endless pointer loop inside the given scope, so focus clears and the
 * keyboard hides on unconsumed taps.
 */
package app.deliveryform

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Pointer input handler that runs [StateCollector] in the pointer event scope.
 */
internal class StateObserver(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            // collect never returns, so this block ends only when the pointer input coroutine is
            // cancelled.
            with(StateCollector(focusManager, keyboardController)) { collect() }
        }
    }
}

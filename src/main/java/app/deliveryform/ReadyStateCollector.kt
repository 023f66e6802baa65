/*
 * Pointer loop that clears focus on certain final-pass pointer events. When a keyboard controller
 * is given, it also calls that controller's a(). It holds a FocusManager and an optional
 * SoftwareKeyboardController. It suspends on each event inside an AwaitPointerEventScope and ends
 * only when its coroutine is cancelled.
 */
package app.deliveryform

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import Y.a
import p0.a
import j0.b
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

public final class ReadyStateCollector {
    public val onReady: SoftwareKeyboardController?;
    public val scheduler: FocusManager;
    public constructor(scheduler: FocusManager, onReady: SoftwareKeyboardController?) {
        this.scheduler = scheduler;
        this.onReady = onReady;
    }
    // Checks every pointer event in the final pass; never returns.
    public suspend fun AwaitPointerEventScope.listen(): Nothing {
        while (true) {
            val event: PointerEvent = awaitPointerEvent(PointerEventPass.Final);
            // matched is true if any change passes j0.q_2.b. flagged, below, is true if any
            // change's b() returns true.
            val matched: Boolean = event.changes.any { j0.q_2.b(it) };
            val flagged: Boolean = event.changes.any { it.b() };
            // The action runs only when some change matches and none is flagged. Every other event
            // is ignored, and the loop waits for the next one.
            if (matched && !flagged) {
                scheduler.clearFocus();
                // onReady is optional; when set it is cast to SoftwareKeyboardController before a() is called.
                if (onReady != null) {
                    (onReady as SoftwareKeyboardController).a();
                }
            }
        }
    }
}

package app.deliveryform

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import Y.a
import p0.a
import j0.b

public final class ReadyStateCollector {
    public val onReady: p0.G0_2?;
    public val scheduler: Y.d_2;
    public constructor(scheduler: Y.d_2, onReady: p0.G0_2?) {
        this.scheduler = scheduler;
        this.onReady = onReady;
    }
    // Checks every pointer event in the final pass; never returns.
    public suspend fun AwaitPointerEventScope.listen(): Nothing {
        while (true) {
            val event: PointerEvent = awaitPointerEvent(PointerEventPass.Final);
            val matched: Boolean = event.changes.any { j0.q_2.b(it) };
            val flagged: Boolean = event.changes.any { it.b() };
            // Acts only when some change passes j0.q_2.b and no change reports b(); any other
            // event is ignored and the loop waits for the next.
            if (matched && !flagged) {
                scheduler.clearFocus();
                // onReady is optional; when set it is cast to p0.i0_2 before a() is called.
                if (onReady != null) {
                    (onReady as p0.i0_2).a();
                }
            }
        }
    }
}

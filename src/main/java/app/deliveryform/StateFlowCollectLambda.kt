/*
 * Pointer-input body that hands the pointer event stream to a ReadyStateCollector built from its
 * focus manager and optional keyboard controller.
 */
package app.deliveryform

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

public final class StateFlowCollectLambda : suspend (PointerInputScope) -> Unit {
    public val onReady: SoftwareKeyboardController?;
    public val scheduler: FocusManager;
    public constructor(scheduler: FocusManager, onReady: SoftwareKeyboardController?) {
        this.scheduler = scheduler;
        this.onReady = onReady;
    }
    public override suspend operator fun invoke(scope: PointerInputScope) {
        // awaitPointerEventScope provides the receiver that listen() needs. Since listen() never
        // returns, this call stays suspended for as long as the pointer input runs.
        scope.awaitPointerEventScope {
            with(ReadyStateCollector(scheduler, onReady)) { listen() }
        }
    }
}

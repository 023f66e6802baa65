package app.deliveryform

import androidx.compose.ui.input.pointer.PointerInputScope

public final class StateFlowCollectLambda : suspend (PointerInputScope) -> Unit {
    public val onReady: p0.G0_2?;
    public val scheduler: Y.d_2;
    public constructor(scheduler: Y.d_2, onReady: p0.G0_2?) {
        this.scheduler = scheduler;
        this.onReady = onReady;
    }
    public override suspend operator fun invoke(scope: PointerInputScope) {
        // listen() never returns, so this suspends until the pointer input coroutine is cancelled.
        scope.awaitPointerEventScope {
            with(ReadyStateCollector(scheduler, onReady)) { listen() }
        }
    }
}

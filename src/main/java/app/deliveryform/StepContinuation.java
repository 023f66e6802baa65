/*
 * Keeps the result and label of a paused call to a on the stored P2.l_2 handler, and calls that
 * method again with itself when resumed.
 */
package app.deliveryform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of {@code P2.l_2.a}. */
public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final P2.l_2 handler;

    public StepContinuation(P2.l_2 stepHandler, Continuation continuation) {
        super(continuation);
        this.handler = stepHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit and keeps the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.handler.a(null, this);
    }
}

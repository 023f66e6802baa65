/*
 * Keeps the resume value and label for a paused MediaCaptureUtils.requestLocation call, and calls
 * that method again with itself when resumed.
 */
package app.deliveryform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of {@code MediaCaptureUtils.requestLocation}. */
public final class GpsContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public GpsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets just the sign bit; the low bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return MediaCaptureUtils.requestLocation(null, 0L, this);
    }
}

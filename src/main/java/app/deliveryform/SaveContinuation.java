/*
 * Keeps the state of a paused DeliveryFormCollector.emit call, including a view model and a
 * delivery. On resume it records the value and calls emit on the stored collector again with
 * itself.
 */
package app.deliveryform;

import app.delivery.Delivery;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

/** Suspension state of {@code DeliveryFormCollector.emit}. */
public final class SaveContinuation extends ContinuationImpl {
    public DeliveryFormViewModel viewModel;
    public Delivery delivery;
    public Object result;
    public int label;
    public final DeliveryFormCollector collector;

    public SaveContinuation(DeliveryFormCollector deliveryFormCollector, Continuation continuation) {
        super(continuation);
        this.collector = deliveryFormCollector;
    }    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

}

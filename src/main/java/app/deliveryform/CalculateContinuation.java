/*
 * Keeps the values a paused saveDelivery call needs in public fields across suspension. On resume
 * it stores the incoming value in result and calls saveDelivery on the view model in model again,
 * passing itself, so the call continues from what those fields hold.
 */
package app.deliveryform;

import app.delivery.Delivery;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

/** Suspension state of {@code DeliveryFormViewModel.saveDelivery}. */
public final class CalculateContinuation extends ContinuationImpl {
    public DeliveryFormViewModel viewModel;
    public N3.a_2 lock;
    public String text;
    public Delivery delivery;
    public long longValue;
    public Object result;
    public int stateFlags;
    public final DeliveryFormViewModel model;

    public CalculateContinuation(DeliveryFormViewModel deliveryFormViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = deliveryFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the low bits unchanged, so
        // stateFlags 2 becomes 0x80000002.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.model.saveDelivery(this);
    }
}

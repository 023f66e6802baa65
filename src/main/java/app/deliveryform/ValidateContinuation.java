/*
 * Holds the state of a paused resolveDelivery call, including a second view model in
 * targetViewModel. On resume it stores the value in result and calls resolveDelivery on model
 * again with itself.
 */
package app.deliveryform;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

/** Suspension state of {@code DeliveryFormViewModel.resolveDelivery}. */
public final class ValidateContinuation extends ContinuationImpl {
    public DeliveryFormViewModel viewModel;
    public String text;
    public DeliveryFormViewModel targetViewModel;
    public Object result;
    public int label;
    public final DeliveryFormViewModel model;

    public ValidateContinuation(DeliveryFormViewModel deliveryFormViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = deliveryFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit, so label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.model.resolveDelivery(null, this);
    }
}

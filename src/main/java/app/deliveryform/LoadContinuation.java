/*
 * Saves the state of a paused fetchDeliveryById call in its fields. When resumed it stores the
 * value in result and calls fetchDeliveryById on model again, passing itself.
 */
package app.deliveryform;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

/** Suspension state of {@code DeliveryFormViewModel.fetchDeliveryById}. */
public final class LoadContinuation extends ContinuationImpl {
    public DeliveryFormViewModel viewModel;
    public String text;
    public Object result;
    public int label;
    public final DeliveryFormViewModel model;

    public LoadContinuation(DeliveryFormViewModel deliveryFormViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = deliveryFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit, so label 0 becomes Integer.MIN_VALUE and the low bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.model.fetchDeliveryById(null, this);
    }
}

/*
 * Carries the saved state of a paused updateEquipmentQuantity call. On resume it records the
 * incoming value in result and calls that method again on model, with itself as the continuation.
 */
package app.deliveryform;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

/** Suspension state of {@code DeliveryFormViewModel.updateEquipmentQuantity}. */
public final class DateContinuation extends ContinuationImpl {
    public DeliveryFormViewModel viewModel;
    public long longValue;
    public int intValue;
    public Object result;
    public int label;
    public final DeliveryFormViewModel model;

    public DateContinuation(DeliveryFormViewModel deliveryFormViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = deliveryFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes Integer.MIN_VALUE + 1 and the low bits
        // keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.model.updateEquipmentQuantity(null, 0L, 0, this);
    }
}

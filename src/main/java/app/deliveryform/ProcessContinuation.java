/*
 * Holds the resume state of a paused loadAttachments call. On resume it stores the value in result
 * and calls loadAttachments on model again with itself.
 */
package app.deliveryform;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

/** Suspension state of {@code DeliveryFormViewModel.loadAttachments}. */
public final class ProcessContinuation extends ContinuationImpl {
    public DeliveryFormViewModel viewModel;
    public Object result;
    public int label;
    public final DeliveryFormViewModel model;

    public ProcessContinuation(DeliveryFormViewModel deliveryFormViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = deliveryFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.model.loadAttachments(this);
    }
}

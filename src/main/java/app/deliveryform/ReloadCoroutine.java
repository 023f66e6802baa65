/*
 * Calls restoreSavedDraft on the stored view model and returns Unit. Unlike its siblings, its
 * constructor takes the continuation first. create builds a copy with the same view model on a new
 * continuation, and invoke runs it.
 */
package app.deliveryform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

public final class ReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeliveryFormViewModel viewModel;

    public ReloadCoroutine(Continuation continuation, DeliveryFormViewModel deliveryFormViewModel) {
        super(2, continuation);
        this.viewModel = deliveryFormViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadCoroutine(continuation, this.viewModel);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws; it is not kept.
        ReloadCoroutine reloadCoroutine = (ReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        reloadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b1.a_2.L(obj);
        // This runs directly in the coroutine body rather than through a separate lambda.
        this.viewModel.restoreSavedDraft();
        return Unit.INSTANCE;
    }
}

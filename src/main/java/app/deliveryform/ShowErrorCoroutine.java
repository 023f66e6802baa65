/*
 * Its body passes a new DeliveryFormPrefillCoroutine, built from the stored view model and text,
 * to F3.A_2.r, then returns Unit. create copies both captured values onto a new continuation.
 * invoke runs that copy and returns Unit.
 */
package app.deliveryform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

public final class ShowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeliveryFormViewModel viewModel;
    public final String text;

    public ShowErrorCoroutine(DeliveryFormViewModel deliveryFormViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = deliveryFormViewModel;
        this.text = str;
    }    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorCoroutine(this.viewModel, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws; the scope is not stored.
        ShowErrorCoroutine coroutine = (ShowErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b1.a_2.L(obj);
        DeliveryFormViewModel deliveryFormViewModel = this.viewModel;
        // The prefill work runs in DeliveryFormPrefillCoroutine. This body returns once F3.A_2.r
        // returns, so no result from it reaches the caller.
        F3.A_2.r(androidx.lifecycle.U_2.k(deliveryFormViewModel), null, new DeliveryFormPrefillCoroutine(deliveryFormViewModel, this.text), 3);
        return Unit.INSTANCE;
    }
}

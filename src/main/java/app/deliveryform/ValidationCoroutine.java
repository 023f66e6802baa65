/*
 * Runs a one-time check when launched. If no text was given and the UI state shows a non-edit form
 * with a church chosen and no GPS status, it calls markGpsDetecting on the view model and then the
 * callback. create copies all four captured values onto a new continuation, and invoke runs that
 * copy and returns Unit.
 */
package app.deliveryform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;

public final class ValidationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;
    public final androidx.compose.runtime.State uiState;
    public final DeliveryFormViewModel viewModel;
    public final kotlin.jvm.functions.Function0 callback;

    public ValidationCoroutine(String str, androidx.compose.runtime.State mutableState, DeliveryFormViewModel deliveryFormViewModel, kotlin.jvm.functions.Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.text = str;
        this.uiState = mutableState;
        this.viewModel = deliveryFormViewModel;
        this.callback = function0;
    }    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValidationCoroutine(this.text, this.uiState, this.viewModel, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValidationCoroutine coroutine = (ValidationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b1.a_2.L(obj);
        // A non-null text skips everything, so both calls can happen only when text is null.
        if (this.text == null) {
            androidx.compose.runtime.State mutableState = this.uiState;
            // All three conditions must hold. For example, isEditMode false, any non-null
            // selectedChurchId and a null gpsStatus runs both calls. Once gpsStatus holds any
            // value, the body does nothing. Each getValue result is cast to DeliveryFormUiState,
            // so a state of another type throws.
            if (!((DeliveryFormUiState) mutableState.getValue()).isEditMode && ((DeliveryFormUiState) mutableState.getValue()).selectedChurchId != null && ((DeliveryFormUiState) mutableState.getValue()).gpsStatus == null) {
                DeliveryFormViewModel deliveryFormViewModel = this.viewModel;
                kotlin.jvm.functions.Function0 function0 = this.callback;
                // markGpsDetecting runs before the callback, so anything the callback reads from
                // the view model already reflects that call.
                deliveryFormViewModel.markGpsDetecting();
                function0.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}

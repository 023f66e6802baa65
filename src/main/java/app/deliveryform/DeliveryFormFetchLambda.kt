/*
 * Coroutine body that saves the delivery through the view model and passes the resulting local id
 * to an optional callback.
 */
package app.deliveryform

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

public final class DeliveryFormFetchLambda : suspend (CoroutineScope) -> Unit {
    public val onSaved: ((String) -> Unit)?;
    public val viewModel: DeliveryFormViewModel;
    public constructor(viewModel: DeliveryFormViewModel, onSaved: ((String) -> Unit)?) {
        this.viewModel = viewModel;
        this.onSaved = onSaved;
    }
    public override suspend operator fun invoke(scope: CoroutineScope) {
        val localId: String? = this.viewModel.saveDelivery();
        // The callback is skipped when saveDelivery returns null or when onSaved is null.
        if (localId != null)
            onSaved?.invoke(localId);
    }
}

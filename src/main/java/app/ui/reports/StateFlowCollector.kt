/*
 * Sends each value from a flow to one of several receivers, chosen by the integer kind fixed at
 * construction. Kind 0 stores a delivery list in the list view model's state and clears its
 * loading flag. Kind 1 runs a callback once an OnboardingComplete arrives. Kind 2 hands a
 * FieldSession to the onboarding view model. Any other kind sets a motion scale factor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.reports

import kotlinx.coroutines.flow.FlowCollector
import app.delivery.Delivery
import onboarding.OnboardingComplete
import androidx.compose.ui.platform.MotionDurationScaleImpl
import app.session.FieldSession
import sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel
import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel

/** Collector shared by several flows; [kind] selects what an emitted value updates on [target]. */
class StateFlowCollector(
    val kind: Int,
    val target: Any
) : FlowCollector<Any?> {

    /**
     * Always kind 1, so the callback fires only on OnboardingComplete values.
     */
    constructor(onComplete: () -> Unit) : this(1, onComplete)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val deliveries = value as List<Delivery>
                val viewModel = target as DeliveryListViewModel
                viewModel._uiState.value = viewModel._uiState.value.copy(deliveries = deliveries, isLoading = false)
            }
            1 -> {
                if (value is OnboardingComplete) {
                    @Suppress("UNCHECKED_CAST")
                    val closeSession = target as () -> Unit
                    closeSession()
                }
            }
            2 -> {
                val state = value as FieldSession
                val viewModel = target as OnboardingViewModel
                viewModel.onStoreChanged(state)
            }
            else -> {
                // Any Number works, e.g. the Int 2 becomes 2.0f.
                val scaleFactor = (value as Number).toFloat()
                (target as MotionDurationScaleImpl).scaleFactor = scaleFactor
            }
        }
    }
}

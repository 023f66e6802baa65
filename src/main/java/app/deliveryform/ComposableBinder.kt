package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import androidx.compose.runtime.Composable
import app.deliveryform.inputs.InputFieldComponent
import app.deliveryform.loading.LoadingIndicatorRoute
import app.deliveryform.sections.DeliveryFormRoute
import app.deliveryform.sections.MediaCaptureUtils
import app.deliveryform.sections.MonthHeader

/**
 * Kind picks the composable, and secondary is cast to the shape that composable takes.
 */
class ComposableBinder private constructor(
    private val kind: Int,
    private val label: String,
    private val primary: () -> Unit,
    private val secondary: Any?,
    private val model: DeliveryFormViewModel,
    private val flags: Int,
) {
    constructor(
        label: String,
        primary: () -> Unit,
        secondary: () -> Unit,
        model: DeliveryFormViewModel,
        flags: Int,
        kind: Int,
    ) : this(kind, label, primary, secondary, model, flags)

    /**
     * Always kind 4, so secondary reaches MonthHeader as (Int) -> Unit.
     */
    constructor(
        label: String,
        primary: () -> Unit,
        secondary: (Int) -> Unit,
        model: DeliveryFormViewModel,
        flags: Int,
    ) : this(4, label, primary, secondary, model, flags)

    @Composable
    operator fun invoke() {
        // Kinds 0 to 3 come only from the first constructor, whose secondary is () -> Unit. Any
        // other kind from that constructor falls through to MonthHeader. The cast there assumes
        // (Int) -> Unit.
        when (kind) {
            0 -> DeliveryFormRoute(
                label,
                primary,
                secondary as () -> Unit,
                model,
            )

            1 -> InputFieldComponent(
                label,
                primary,
                secondary as () -> Unit,
                model,
            )

            2 -> LoadingIndicatorRoute(
                label,
                primary,
                secondary as () -> Unit,
                model,
            )

            3 -> MediaCaptureUtils(
                label,
                primary,
                secondary as () -> Unit,
                model,
            )

            else -> MonthHeader(
                label,
                primary,
                secondary as (Int) -> Unit,
                model,
            )
        }
    }
}

package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import androidx.compose.runtime.Composer
import I.composeWith
import app.deliveryform.inputs.InputFieldComponent
import app.deliveryform.loading.LoadingIndicatorRoute
import app.ui.compose3.DeliveryFormRoute
import app.ui.compose3.EquipmentChecklistContent as MonthHeader

/**
 * Kind picks the step's screen, and secondary is cast to the shape that screen takes. It also
 * recomposes a step screen: the screens hand it to their restart scope with their own changed
 * flags.
 */
class ComposableBinder private constructor(
    private val kind: Int,
    private val label: String,
    private val primary: () -> Unit,
    private val secondary: Any?,
    private val model: DeliveryFormViewModel,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    constructor(
        label: String,
        primary: () -> Unit,
        secondary: () -> Unit,
        model: DeliveryFormViewModel,
        flags: Int,
        kind: Int,
    ) : this(kind, label, primary, secondary, model, flags)

    /**
     * Always kind 4, so secondary reaches MonthHeader as (String) -> Unit, which receives the saved
     * delivery's id.
     */
    constructor(
        label: String,
        primary: () -> Unit,
        secondary: (String) -> Unit,
        model: DeliveryFormViewModel,
        flags: Int,
    ) : this(4, label, primary, secondary, model, flags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 to 3 come only from the first constructor, whose secondary is () -> Unit. Any
        // other kind from that constructor falls through to MonthHeader. The cast there assumes
        // (String) -> Unit.
        val changedFlags = I.d_2.Z(flags or 1)
        when (kind) {
            0 -> DeliveryFormRoute(
                label,
                primary,
                secondary as () -> Unit,
                model,
                composer,
                changedFlags,
            )

            1 -> composeWith(composer) {
                InputFieldComponent(
                    label,
                    primary,
                    secondary as () -> Unit,
                    model,
                )
            }

            2 -> composeWith(composer) {
                LoadingIndicatorRoute(
                    label,
                    primary,
                    secondary as () -> Unit,
                    model,
                )
            }

            3 -> composeWith(composer) {
                MediaCaptureUtils(
                    label,
                    primary,
                    secondary as () -> Unit,
                    model,
                )
            }

            else -> MonthHeader(
                label,
                primary,
                secondary as (String) -> Unit,
                model,
                composer,
                changedFlags,
            )
        }
    }
}

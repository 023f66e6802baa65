/*
 * Holds the arguments of a selection control and, when the composer invokes it, calls CheckControl
 * for kind 0, SelectionControl for kind 1 and ToggleControl for any other kind. The changed
 * argument is not read. Each call instead receives ComposeUtils.updateChangedFlags(flags or 1), so
 * flags 4 goes in as 5.
 */
package app.media.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.sync.ComposeUtils

class ContentRecomposer(
    private val checked: Boolean,
    private val onChange: Function<*>,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val colors: Any?,
    private val interactionSource: MutableInteractionSource?,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Kind decides the casts. Kind 1 needs onChange to be a no-argument lambda, and the other
        // kinds need a (Boolean) -> Unit. colors must match the chosen control's colours type, or
        // the call fails with ClassCastException.
        when (kind) {
            0 -> {
                CheckControl(
                    checked, onChange as (Boolean) -> Unit, modifier as Modifier.Companion, enabled,
                    colors as CheckControlColors, interactionSource, composer, ComposeUtils.updateChangedFlags(flags or 1),
                )
            }

            1 -> {
                SelectionControl(
                    checked, onChange as () -> Unit, modifier, enabled,
                    colors as SelectionControlColors, interactionSource, composer, ComposeUtils.updateChangedFlags(flags or 1),
                )
            }

            else -> {
                ToggleControl(
                    checked, onChange as (Boolean) -> Unit, modifier, enabled,
                    colors as ToggleControlColors, interactionSource, composer, ComposeUtils.updateChangedFlags(flags or 1),
                )
            }
        }
    }
}

/*
 * Moves a Dp Animatable to threshold inside a coroutine and then records target in stateHolder.
 * When animated, the move goes through ToggleSizeAnimation with the previous and new interaction;
 * otherwise it uses snapTo.
 */
package app.media.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class ToggleSizeContinuation(
    private val controller: Animatable<Dp, AnimationVector1D>,
    private val threshold: Dp,
    private val animated: Boolean,
    private val target: Interaction,
    private val stateHolder: MutableState<Interaction?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the controller is already at threshold, nothing moves and stateHolder keeps its old
        // interaction.
        if (controller.value != threshold) {
            if (animated) {
                val lastInteraction = stateHolder.value
                ToggleSizeAnimation(controller, threshold, lastInteraction, target)
            } else {
                controller.snapTo(threshold)
            }
            // Written only after the ToggleSizeAnimation or snapTo call returns.
            stateHolder.value = target
        }
    }
}

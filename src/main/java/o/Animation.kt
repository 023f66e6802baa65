/*
 * Builds tween and spring specs from flattened arguments, where a mask picks library defaults, and
 * animates a Dp state from a Float target inside a given Composer, for callers that pass these
 * values as static calls.
 */
@file:Suppress("UNCHECKED_CAST")

package o

import I.composeWith
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only bits 2 and 4 of a mask are read. Mask 0 keeps every argument, mask 2 on n gives a tween
 * with no delay, and mask 6 on m gives a medium-stiffness spring with no threshold.
 */
object d_2 {
    /** tween(durationMillis, delayMillis, easing); bit 1 of [mask] leaves the delay out. */
    @JvmStatic
    fun n(durationMillis: Int, delayMillis: Int, easing: Easing, mask: Int): AnimationSpec<Any?> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, easing)

    /**
     * spring(stiffness = StiffnessMediumLow, visibilityThreshold); bit 1 of [mask] takes the
     * default stiffness, bit 2 no visibility threshold.
     */
    @JvmStatic
    fun m(mask: Int, visibilityThreshold: Any?): AnimationSpec<Any?> =
        spring(
            stiffness = if (mask and 2 != 0) Spring.StiffnessMedium else Spring.StiffnessMediumLow,
            visibilityThreshold = if (mask and 4 != 0) null else visibilityThreshold,
        )
}

/**
 * The Float target is taken as a count of dp, and the spec is cast without a check, so it has to
 * be one built for Dp values.
 */
object g_2 {
    /** animateDpAsState(targetValue, animationSpec) */
    @JvmStatic
    fun a(targetValue: Float, animationSpec: AnimationSpec<*>, composer: Composer, changed: Int): State<Dp> =
        composeWith(composer) { animateDpAsState(targetValue.dp, animationSpec as AnimationSpec<Dp>) }
}

object z_2 {
}

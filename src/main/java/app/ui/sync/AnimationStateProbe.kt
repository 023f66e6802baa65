/*
 * Evaluates one of two zero-argument checks on the captured Transition, chosen by caseIndex. Case
 * 0 reports whether both b() and the value of c equal u_2.PostExit. Every other case folds the
 * durations of the transition's animations and children into one Long maximum.
 */
package app.ui.sync

import kotlin.jvm.internal.Lambda
import app.ui.sync.u_2
import androidx.compose.animation.core.Transition
class AnimationStateProbe(val predicate: Transition<*>, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val transition = predicate
                val current = transition.b()
                val postExit = u_2.PostExit
                // Both values must match; if only one of them is PostExit, the result is false.
                current == postExit && transition.c.value == postExit
            }
            else -> {
                // Longest duration among the animations and child transitions.
                val transition = predicate
                val animations = transition.h
                val animationCount = animations.size
                var index = 0
                // The maximum starts at 0L, so with no animations and no children the result is 0;
                // an animation of 300 and a child of 500 give 500.
                var maxDuration = 0L
                for (animationIndex in 0 until animationCount) {
                    maxDuration = Math.max(maxDuration, (animations.get(animationIndex) as Transition<*>.TransitionAnimationState<*, *>).a().h)
                }
                val children = transition.i
                val childCount = children.size
                while (index < childCount) {
                    maxDuration = Math.max(maxDuration, ((children.get(index) as Transition<*>).k.value as Number).toLong())
                    index++
                }
                maxDuration
            }
        }
    }
}

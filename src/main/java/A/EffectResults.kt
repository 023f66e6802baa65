@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package A

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import w.c
import androidx.compose.runtime.saveable.SaveableStateHolder

/**
 * The onDispose results of the library effects whose bodies DispatchLambda holds: each kind undoes
 * what its effect registered for [second] on [first].
 */
class E0_2(val first: Any?, val kind: Int, val second: Any?) : I.E {
    override fun a() {
        when (kind) {
            // InfiniteTransition.animateValue: the animation leaves the infinite transition.
            1 -> (first as InfiniteTransition).removeAnimation(second as InfiniteTransition.TransitionAnimationState<*, *>)
            // createChildTransition: the child transition leaves its parent.
            2 -> (first as Transition<*>).removeTransition(second as Transition<*>)
            // createDeferredAnimation: the deferred animation leaves the transition.
            3 -> (first as Transition<Any?>).removeAnimation(second as Transition<Any?>.DeferredAnimation<*, *>)
            // createTransitionAnimation: the animation leaves the transition.
            4 -> (first as Transition<Any?>).removeAnimation(second as Transition<Any?>.TransitionAnimationState<*, *>)
            // The image vector cache's callbacks are unregistered from the application context.
            5 -> (first as Context).applicationContext.unregisterComponentCallbacks(second as ComponentCallbacks)
            // NavHost: every entry still visible completes its transition.
            7 -> for (entry in (first as State<List<NavBackStackEntry>>).value) {
                (second as ComposeNavigator).onTransitionComplete(entry)
            }
            // WindowInsetsHolder.current: one accessor of the view's insets less.
            8 -> (first as WindowInsetsHolder).decrementAccessors(second as View)
            // LazySaveableStateHolder: the key counts as composed before again.
            else -> (first as SaveableStateHolder).c.add(second)
        }
    }
}

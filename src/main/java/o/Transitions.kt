@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package o

import I.readPrivate
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector

// Transitions of animation-core under the shortened names the app calls them by.

/** Segment.initialState */
fun Transition.Segment<Any?>.a(): Any? = initialState

/** Segment.targetState */
fun Transition.Segment<Any?>.c(): Any? = targetState

/** The transition's animations (the list behind Transition.animations). */
val Transition<*>.h: MutableList<Any?> get() = animations as MutableList<Any?>

/** The transition's child transitions (the list behind Transition.transitions). */
val Transition<*>.i: MutableList<Any?> get() = transitions as MutableList<Any?>

/** The infinite transition's animations. */
val InfiniteTransition.a: MutableVector<Any?> get() = readPrivate(this, "_animations") as MutableVector<Any?>

/** The state that tells the infinite transition to pick up new animations. */
val InfiniteTransition.b: MutableState<Boolean> get() = readPrivate(this, "refreshChildNeeded\$delegate") as MutableState<Boolean>

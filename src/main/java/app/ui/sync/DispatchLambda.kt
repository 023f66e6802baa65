/*
 * Combines many unrelated one-argument callbacks in one class. caseIndex picks the body, first and
 * second are the captured values, and argument is what the caller passes in. Cases 0, 20 and 21
 * place or measure layout content. Case 1 picks a size animation spec. Cases 2, 3 and 5 add a
 * child to an infinite or ordinary transition and, like case 4, return an E0_2 built from the same
 * pair. Cases 7 to 10, 17 and 19 register or remove host callbacks, case 11 fills navigation
 * options, and cases 14 to 16 handle drag and scroll input. Case 12 starts conflict resolution
 * through the view model. Each case casts first and second to the types its caseIndex implies, so
 * a mismatched pair fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.sync

import A.E0_2
import android.content.Context
import android.view.Choreographer
import android.view.View
import androidx.lifecycle.U_2
import kotlin.jvm.internal.Lambda
import p0.e1_2
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import app.syncstatus.ConflictRecord as ChurchConflict
import app.syncstatus.ResolveConflictBlock
import G.o
import I.d
import I0.a
import c0.S
import p0.a
import I.b
import I.h
import I.j
import I.m
import H3.h
import Z.a
import Z.h
import androidx.lifecycle.a
import androidx.lifecycle.f
import androidx.lifecycle.i
import androidx.lifecycle.l
import j0.a
import k0.c
import l.e
import m0.c
import m0.l
import o.a
import o.b
import o.c
import o.h
import o.i
import o0.a
import p0.j
import p0.k
import p0.l
import p0.m
import p0.o
import p2.a
import p2.c
import p2.d
import p2.e
import p2.f
import p2.g
import p2.j
import p2.n
import p2.o
import p2.s
import q.a
import q.d
import q.e
import t.s
import t.t_3
import v.a
import v.b
import v.e
import v.f
import v.h
import v.j
import v.k
import v.l
import w.c
import android.content.ComponentCallbacks2
import androidx.collection.MutableScatterMap
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import kotlinx.coroutines.channels.SendChannel
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.LayoutModifierWithPassThroughIntrinsics
import androidx.compose.animation.SizeTransform
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// One lambda body per caseIndex; first and second are the values it captured.
class DispatchLambda(val first: Any?, val caseIndex: Int, val second: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(argument: Any?): Any? {
        // Some cases return Unit. Others return a value the caller uses: a FiniteAnimationSpec or
        // the fallback (1), an E0_2 (2 to 5, 7, 18, 19 and the last case), an Offset (15), a list
        // of pairs (20) or the result of q2.o_2() (17).
        return when (caseIndex) {
            0 -> {
                val scope = argument as Placeable.PlacementScope
                val zIndex = (second as ContentTransform).c.h()
                val placeable = first as Placeable
                scope.c(placeable, 0, 0, zIndex)
                Unit
            }
            1 -> {
                val segment = argument as Transition.Segment<Any?>
                val targetSizes = (first as AnimatedContentTransitionScopeImpl<*>).d
                // A state with no entry in targetSizes counts as size 0L, for both the initial and
                // the target size.
                val initialSizeState = targetSizes.get(segment.a()) as State<Any?>?
                var targetSize = 0L
                val initialSize = if (initialSizeState != null) (initialSizeState.value as IntSize).a else 0L
                val targetSizeState = targetSizes.get(segment.c()) as State<Any?>?
                if (targetSizeState != null) {
                    targetSize = (targetSizeState.value as IntSize).a
                }
                // If second holds no SizeTransform, or its function returns null for this pair of
                // sizes, the result falls back to o.d_2.m(7, null).
                val sizeTransform = (second as LayoutModifierWithPassThroughIntrinsics).b.value as SizeTransform?
                if (sizeTransform != null) {
                    val spec = sizeTransform.a.invoke(IntSize(initialSize), IntSize(targetSize)) as FiniteAnimationSpec<Any?>?
                    if (spec != null) {
                        return spec
                    }
                }
                o.d_2.m(7, null)
            }
            2 -> {
                val transition = first as InfiniteTransition
                val states = transition.a
                val child = second as InfiniteTransition.TransitionAnimationState<*, *>
                // The child is passed to states.b before b.value is set to true. The returned E0_2
                // carries the same transition and child.
                states.b(child)
                transition.b.value = true
                E0_2(transition, 1, child)
            }
            3 -> {
                val transition = first as Transition<*>
                val children = transition.i
                val child = second as Transition<*>
                // The children added here, and the animations added in case 5, are the lists that
                // AnimationStateProbe reads to find its longest duration.
                children.add(child)
                E0_2(transition, 2, child)
            }
            4 -> {
                E0_2(first as Transition<*>, 3, second as Transition<*>.DeferredAnimation<*, *>)
            }
            5 -> {
                val transition = first as Transition<*>
                val animations = transition.h
                val animation = second as Transition<*>.TransitionAnimationState<*, *>
                animations.add(animation)
                E0_2(transition, 4, animation)
            }
            6 -> {
                val drawScope = argument as androidx.compose.ui.graphics.drawscope.ContentDrawScope
                drawScope.a()
                DrawScope.S(drawScope, first as Path, second as a0.I_2, 0.0f, null, 60)
                Unit
            }
            7 -> {
                val context = first as Context
                // The callbacks are registered on applicationContext rather than on the captured
                // context. The returned E0_2 still holds the captured context and the callbacks.
                val applicationContext = context.applicationContext
                val callbacks = second as ComponentCallbacks2
                applicationContext.registerComponentCallbacks(callbacks)
                E0_2(context, 5, callbacks)
            }
            8 -> {
                val dispatcher = first as AndroidUiDispatcher
                val frameCallback = second as Choreographer.FrameCallback
                // The removal runs while holding dispatcher.m's monitor, so it cannot interleave
                // with other code that synchronizes on the same object.
                synchronized(dispatcher.m) {
                    dispatcher.o.remove(frameCallback)
                }
                Unit
            }
            9 -> {
                ((first as AndroidUiFrameClock).j as Choreographer).removeFrameCallback(second as Choreographer.FrameCallback)
                Unit
            }
            10 -> {
                val owners = argument as AndroidComposeView.ViewTreeOwners
                val composition = first as Composition
                // Nothing happens once composition.k is set. Otherwise, content is stored in m on
                // every call. The first call only records the lifecycle and registers the
                // composition with it. Later calls pass the wrapped content to composition.j only
                // when the lifecycle state is at least CREATED.
                if (!composition.k) {
                    val lifecycle = owners.a.f()
                    val content = second as Q.a_2
                    composition.m = content
                    if (composition.l == null) {
                        composition.l = lifecycle
                        lifecycle.a(composition)
                    } else if (lifecycle.i().compareTo(Lifecycle.State.CREATED) >= 0) {
                        val body = e1_2(composition, content, 1)
                        val wrapped = Q.a_2(-2000640158, body, true)
                        composition.j.j(wrapped)
                    }
                }
                Unit
            }
            11 -> {
                val builder = argument as NavOptionsBuilder
                val options = builder.a
                // options.e and options.f are zeroed before the ancestor search, whether or not
                // the destination is a NavGraph.
                options.e = 0
                options.f = 0
                val destination = first as NavDestination
                // For any destination other than a NavGraph, the case ends right after the zeroing
                // above.
                if (destination is NavGraph) {
                    val iterator = p2.g_2.c(destination).iterator()
                    val navController = second as NavController
                    while (true) {
                        // Running out of ancestors without a match throws IllegalStateException if
                        // the controller has no graph. Otherwise it sets builder.d from the
                        // graph's n, sets f to false and sets g to true. A match breaks out first
                        // and leaves those three fields unchanged.
                        if (!iterator.hasNext()) {
                            val graph = navController.c
                                ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                            builder.d = p2.g_2.a(graph).n
                            builder.f = false
                            builder.g = true
                            break
                        }
                        val ancestor = iterator.next() as NavDestination
                        val current = navController.g()
                        // Stop once the current destination's parent is in the hierarchy.
                        if (ancestor == current?.j) {
                            break
                        }
                    }
                }
                Unit
            }
            12 -> {
                val choices = argument as Map<*, *>
                val viewModel = first as SyncStatusViewModel
                val conflict = second as ChurchConflict
                // ResolveConflictBlock is built from the view model, the conflict and the user's
                // choices map, then handed to F3.A_2.r together with U_2.k(viewModel). The
                // callback itself returns Unit.
                F3.A_2.r(U_2.k(viewModel), null, ResolveConflictBlock(viewModel, conflict, choices), 3)
                Unit
            }
            13 -> {
                (first as BringIntoViewRequestPriorityQueue).a.m(second as ContentInViewNode.Request)
                Unit
            }
            14 -> {
                val change = argument as PointerInputChange
                k0.e_2.a(first as VelocityTracker, change)
                // The velocity tracker receives every change. Only when j0.q_2.c(change) is false
                // is the delta read, change.a() called and a DragDelta sent on the channel.
                if (!j0.q_2.c(change)) {
                    val delta = j0.q_2.f(change, false)
                    change.a()
                    (second as SendChannel<Any?>).h(DragEvent.DragDelta(delta))
                }
                Unit
            }
            15 -> {
                val available = (argument as Offset).a
                val scrolling = first as ScrollingLogic
                // When scrolling.d is set, both the incoming delta and the consumed result go
                // through Offset.h(-1.0f, …), so the caller sees values in its own direction.
                val directed = if (scrolling.d) Offset.h(-1.0f, available) else available
                val consumed = scrolling.a(second as ScrollScope, directed, 2)
                val result = if (scrolling.d) Offset.h(-1.0f, consumed) else consumed
                Offset(result)
            }
            16 -> {
                val state = first as UpdatableAnimationState
                // The pending value is reset to 0.0f before the callback runs. Any value written
                // to state.e while the callback runs is therefore kept for the next call, not
                // wiped by the reset.
                val pending = state.e
                state.e = 0.0f
                (second as Function1<Any?, Any?>).invoke(pending)
                Unit
            }
            17 -> {
                val navController = first as NavController
                val owner = second as LifecycleOwner
                // With the same owner, only q2.o_2() runs. A new owner has the observer s removed
                // from the previous owner's f() and added to its own, and the controller's o is
                // updated in between.
                if (owner != navController.o) {
                    val previousOwner = navController.o
                    val observer = navController.s
                    if (previousOwner != null) {
                        previousOwner.f()?.l(observer)
                    }
                    navController.o = owner
                    owner.f().a(observer)
                }
                q2.o_2()
            }
            18 -> {
                E0_2(first as State<Any?>, 7, second as ComposeNavigator)
            }
            19 -> {
                val insets = first as WindowInsetsHolder
                val view = second as View
                // Listeners are installed only while insets.s is 0, that is, on the first call. s
                // increases on every call, the first included. requestApplyInsets is called only
                // if the view is already attached.
                if (insets.s == 0) {
                    val listener = insets.t_3
                    X0.l_2.u(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    X0.s_2.b(view, listener)
                }
                insets.s++
                E0_2(insets, 8, view)
            }
            20 -> {
                val lineIndex = (argument as Number).toInt()
                val line = (first as LazyGridSpanLayoutProvider).b(lineIndex)
                val spans = line.k as List<*>
                // Each span gives one (item index, Constraints) pair. Items are numbered from
                // line.j, and start slots add up the spans. For example, spans 2, 1 and 3 starting
                // at item 10 give items 10, 11 and 12 with start slots 0, 2 and 3.
                val result = ArrayList<Pair<Int, Constraints>>(spans.size)
                val size = spans.size
                var itemIndex = line.j
                var startSlot = 0
                for (spanIndex in 0 until size) {
                    val span = (spans[spanIndex] as GridItemSpan).a.toInt()
                    val constraints = (second as LazyGridMeasuredLineProvider).c(startSlot, span)
                    result.add(Pair(itemIndex, Constraints(constraints)))
                    itemIndex++
                    startSlot += span
                }
                result
            }
            21 -> {
                val scope = argument as Placeable.PlacementScope
                val items = first as ArrayList<*>
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as LazyGridMeasuredItem
                    // A k of Int.MIN_VALUE stops the whole placement with
                    // IllegalArgumentException, even if earlier items were already placed.
                    if (item.k == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = item.e
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as Placeable
                        val offset = item.l
                        val key = item.b
                        val animations = item.h.b as MutableScatterMap<Any?, Any?>
                        if (animations.e != 0) {
                            animations.e(key) as Any?
                        }
                        val itemOffset = item.f
                        // l and f each pack two Ints into a Long, high 32 bits first. The halves
                        // are added separately, so l = (5, 7) and f = (1, 2) give (6, 9).
                        l(
                            scope, placeable,
                            y3.a_2.c(
                                (offset shr 32).toInt() + (itemOffset shr 32).toInt(),
                                (offset and 0xffffffffL).toInt() + (itemOffset and 0xffffffffL).toInt()
                            ), null, 6
                        )
                    }
                }
                // Read so that placement is observed for this state.
                (second as MutableState<Any?>).value
                Unit
            }
            else -> {
                // The key is removed from holder.c and then returned together with the holder in
                // an E0_2.
                val holder = first as SaveableStateHolder
                val key = second
                (holder.c as MutableCollection<Any?>).remove(key)
                E0_2(holder, 9, key)
            }
        }
    }
}

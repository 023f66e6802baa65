@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.sync

import A.E0_2
import I.W0_2
import I.i0_2
import android.content.Context
import android.view.Choreographer
import android.view.View
import androidx.lifecycle.U_2
import kotlin.jvm.internal.Lambda
import m0.P_2
import m0.Q_2
import app.ui.sync.J_2
import app.ui.sync.j_2
import app.ui.sync.k_2
import app.ui.sync.t_2
import o.Z_2
import o.a0_2
import o.c0_2
import o.f0_2
import p0.S_2
import p0.X_2
import p0.e1_2
import p0.f1_2
import q.C0_2
import q.c1_2
import q.g0_2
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

// One lambda body per caseIndex; first and second are the values it captured.
class DispatchLambda(val first: Any?, val caseIndex: Int, val second: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(argument: Any?): Any? {
        // Each case casts first, second and argument to its own types, so a caseIndex paired with
        // the wrong captures fails with ClassCastException.
        return when (caseIndex) {
            0 -> {
                val scope = argument as P_2
                val zIndex = (second as t_2).c.h()
                val placeable = first as Q_2
                scope.c(placeable, 0, 0, zIndex)
                Unit
            }
            1 -> {
                val segment = argument as a0_2
                val targetSizes = (first as k_2).d
                // A size missing from targetSizes counts as 0 for both the initial and the target
                // size.
                val initialSizeState = targetSizes.get(segment.a()) as W0_2?
                var targetSize = 0L
                val initialSize = if (initialSizeState != null) (initialSizeState.value as I0.k_2).a else 0L
                val targetSizeState = targetSizes.get(segment.c()) as W0_2?
                if (targetSizeState != null) {
                    targetSize = (targetSizeState.value as I0.k_2).a
                }
                // The spec from o.d_2.m(7, null) is returned when there is no size transform or
                // when the transform yields null.
                val sizeTransform = (second as j_2).b.value as J_2?
                if (sizeTransform != null) {
                    val spec = sizeTransform.a.invoke(I0.k_2(initialSize), I0.k_2(targetSize)) as o.A_2?
                    if (spec != null) {
                        return spec
                    }
                }
                o.d_2.m(7, null)
            }
            2 -> {
                val transition = first as o.I_2
                val states = transition.a
                val child = second as o.F_2
                states.b(child)
                transition.b.value = true
                E0_2(transition, 1, child)
            }
            3 -> {
                val transition = first as f0_2
                val children = transition.i
                val child = second as f0_2
                children.add(child)
                E0_2(transition, 2, child)
            }
            4 -> {
                E0_2(first as f0_2, 3, second as Z_2)
            }
            5 -> {
                val transition = first as f0_2
                val animations = transition.h
                val animation = second as c0_2
                animations.add(animation)
                E0_2(transition, 4, animation)
            }
            6 -> {
                val drawScope = argument as o0.G_2
                drawScope.a()
                c0.e_2.S(drawScope, first as a0.h_2, second as a0.I_2, 0.0f, null, 60)
                Unit
            }
            7 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as S_2
                // The callbacks are registered on the application context, not on context itself.
                applicationContext.registerComponentCallbacks(callbacks)
                E0_2(context, 5, callbacks)
            }
            8 -> {
                val dispatcher = first as X_2
                val frameCallback = second as I.z_2
                // The lock on dispatcher.m is held while dispatcher.o is changed.
                synchronized(dispatcher.m) {
                    dispatcher.o.remove(frameCallback)
                }
                Unit
            }
            9 -> {
                ((first as i0_2).j as Choreographer).removeFrameCallback(second as I.z_2)
                Unit
            }
            10 -> {
                val owners = argument as p0.n_2
                val composition = first as f1_2
                // Once composition.k is set, this case does nothing.
                if (!composition.k) {
                    val lifecycle = owners.a.f()
                    val content = second as Q.a_2
                    composition.m = content
                    // The first call only stores the lifecycle and registers composition with it.
                    // The content is stored in m but not applied here.
                    if (composition.l == null) {
                        composition.l = lifecycle
                        lifecycle.a(composition)
                    } else if (lifecycle.i().compareTo(androidx.lifecycle.p_2.CREATED) >= 0) {
                        val body = e1_2(composition, content, 1)
                        val wrapped = Q.a_2(-2000640158, body, true)
                        composition.j.j(wrapped)
                    }
                }
                Unit
            }
            11 -> {
                val builder = argument as p2.E
                val options = builder.a
                // options.e and options.f are zeroed before the ancestor search, whether or not
                // the destination is a p2.x_2.
                options.e = 0
                options.f = 0
                val destination = first as p2.v_2
                if (destination is p2.x_2) {
                    val iterator = p2.g_2.c(destination).iterator()
                    val navController = second as p2.A_2
                    // If no ancestor matches, the builder gets d from the graph, with f false and
                    // g true. Without a graph this throws instead.
                    while (true) {
                        if (!iterator.hasNext()) {
                            val graph = navController.c
                                ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                            builder.d = p2.g_2.a(graph).n
                            builder.f = false
                            builder.g = true
                            break
                        }
                        val ancestor = iterator.next() as p2.v_2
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
                F3.A_2.r(U_2.k(viewModel), null, ResolveConflictBlock(viewModel, conflict, choices), 3)
                Unit
            }
            13 -> {
                (first as j0.h_2).a.m(second as q.m_2)
                Unit
            }
            14 -> {
                val change = argument as j0.s_2
                k0.e_2.a(first as k0.d_2, change)
                // A change for which j0.q_2.c returns true is passed to k0.e_2.a only. Its delta
                // is neither taken nor forwarded.
                if (!j0.q_2.c(change)) {
                    val delta = j0.q_2.f(change, false)
                    change.a()
                    (second as H3.d_2).h(q.x_2(delta))
                }
                Unit
            }
            15 -> {
                val available = (argument as Z.c_2).a
                val scrolling = first as C0_2
                // When scrolling.d is set, both the incoming delta and the consumed result go
                // through Z.c_2.h(-1.0f, …), so the caller sees values in its own direction.
                val directed = if (scrolling.d) Z.c_2.h(-1.0f, available) else available
                val consumed = scrolling.a(second as g0_2, directed, 2)
                val result = if (scrolling.d) Z.c_2.h(-1.0f, consumed) else consumed
                Z.c_2(result)
            }
            16 -> {
                val state = first as c1_2
                val pending = state.e
                // e is cleared before the callback runs. Anything added to e during the callback
                // is therefore kept for the next call rather than wiped.
                state.e = 0.0f
                (second as Function1<Any?, Any?>).invoke(pending)
                Unit
            }
            17 -> {
                val navController = first as p2.A_2
                val owner = second as androidx.lifecycle.u_2
                // The observer moves only when the owner changes. It is detached from the previous
                // owner first, so it is never left on two owners.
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
                E0_2(first as W0_2, 7, second as q2.i_2)
            }
            19 -> {
                val insets = first as t.f0_2
                val view = second as View
                // The listener is installed only when s goes from 0 to 1. Later calls only raise
                // the count.
                if (insets.s == 0) {
                    val listener = insets.t_3
                    X0.l_2.u(view, listener)
                    // requestApplyInsets is called only when the view is attached to a window.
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
                // This builds one (item index, constraints) pair per span. Item indices start at
                // line.j and the slot advances by each span. For spans 2 and 1 with line.j = 5,
                // the calls are c(0, 2) for item 5 and c(2, 1) for item 6.
                val lineIndex = (argument as Number).toInt()
                val line = (first as v.v_2).b(lineIndex)
                val spans = line.k as List<*>
                val result = ArrayList<Pair<Int, I0.a_2>>(spans.size)
                val size = spans.size
                var itemIndex = line.j
                var startSlot = 0
                for (spanIndex in 0 until size) {
                    val span = (spans[spanIndex] as v.b_2).a.toInt()
                    val constraints = (second as k0.c_2).c(startSlot, span)
                    result.add(Pair(itemIndex, I0.a_2(constraints)))
                    itemIndex++
                    startSlot += span
                }
                result
            }
            21 -> {
                val scope = argument as P_2
                val items = first as ArrayList<*>
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as v.p_2
                    // An item whose k is still Int.MIN_VALUE has not been positioned, so placing
                    // it throws.
                    if (item.k == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = item.e
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as Q_2
                        val offset = item.l
                        val key = item.b
                        val animations = item.h.b as l.q_2
                        if (animations.e != 0) {
                            animations.e(key) as v.d_2?
                        }
                        val itemOffset = item.f
                        // Both offsets pack one coordinate in the high 32 bits and the other in
                        // the low 32 bits. Each half is summed separately: (3, 4) plus (10, 20)
                        // places at (13, 24).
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
                (second as I.Z_2).value
                Unit
            }
            else -> {
                val holder = first as w.H_2
                val key = second
                (holder.c as MutableCollection<Any?>).remove(key)
                E0_2(holder, 9, key)
            }
        }
    }
}

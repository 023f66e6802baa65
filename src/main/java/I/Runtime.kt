/*
 * Exposes Compose runtime members and composable APIs to callers that carry the Composer as a
 * parameter, the form Compose-compiled code takes. composeWith is the bridge: it treats a
 * composable lambda as its compiled (Composer, Int) function and calls it with changed flags 0, so
 * each d_2 helper runs the library composable inside the caller's current group. Groups opened
 * through the Composer extensions must be closed by their matching ends in nesting order, and
 * RestartScope lets a caller register the recompose block after endRestartGroup. x_2 ties a
 * coroutine scope to the composition, and l0_2 collects vector path nodes into a list.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class)

package I

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.cancel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// Compose runtime under the shortened names the app calls it by.

/**
 * Runs [content] in the composition of [composer], for callers that hold the composer itself
 * (code in the form the Compose compiler emits) and cannot call a composable function directly.
 */
internal fun <R> composeWith(composer: Composer, content: @Composable () -> R): R =
    (content as Any as (Composer, Int) -> R)(composer, 0)

// Composer members.
val Composer.O: Boolean get() = inserting
/**
 * The compound key hash of the current group, the same value d_2.F returns.
 */
val Composer.P: Int get() = compoundKeyHash
fun Composer.D(): Boolean = inserting
fun Composer.E(): Boolean = skipping
fun Composer.S() = skipToGroupEnd()
/**
 * Each start is closed by its own end before the parent group ends: Y by u or q(false), X by t, Z
 * by v.
 */
fun Composer.Y(key: Int) = startReplaceableGroup(key)
fun Composer.X(key: Int) = startReplaceGroup(key)
fun Composer.Z(key: Int): Composer = startRestartGroup(key)
/**
 * Passing true ends the current node and false ends a replaceable group, so the argument must
 * match what the caller opened.
 */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun Composer.t() = endReplaceGroup()
fun Composer.u() = endReplaceableGroup()
fun Composer.s() = endNode()
/**
 * U, C and r bracket the evaluation of default arguments: after U, C is true when the defaults
 * must be computed again, and r closes the bracket.
 */
fun Composer.U() = startDefaults()
fun Composer.C(): Boolean = defaultsInvalid
fun Composer.r() = endDefaults()
/**
 * N gives Composer.Empty when this slot holds nothing yet; the caller then computes the value and
 * stores it with h0, as the lambda-remembering code in package Q does.
 */
fun Composer.N(): Any? = rememberedValue()
fun Composer.h0(value: Any?) = updateRememberedValue(value)
/**
 * changed compares with the value stored at this slot by equals and stores the new one; h, below,
 * compares by identity instead.
 */
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.k(local: CompositionLocal<*>): Any? = consume(local as CompositionLocal<Any?>)
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.A(): CompositionLocalMap = currentCompositionLocalMap
/**
 * b0 opens a reusable node, then l creates the node from its factory while inserting, or k0 reuses
 * the existing node otherwise; s ends it.
 */
fun Composer.b0() = startReusableNode()
fun Composer.l(factory: () -> Any?) = createNode(factory)
fun Composer.k0() = useNode()

/** endRestartGroup(); setting [d] registers the block that recomposes the group. */
fun Composer.v(): RestartScope? = endRestartGroup()?.let { RestartScope(it) }

/**
 * Wraps the scope from endRestartGroup; v gives null whenever that call does, and then there is no
 * block to register.
 */
class RestartScope(private val scope: ScopeUpdateScope) {
    var d: Any? = null
        set(value) {
            // The field is set before the cast, so assigning something other than a two-argument
            // function fails at the cast yet still leaves that value in d.
            field = value
            scope.updateScope(value as (Composer, Int) -> Unit)
        }
}

/** DisposableEffectResult; a() is its dispose(). */
interface E : DisposableEffectResult {
    /**
     * Implementers write only a; Compose calls dispose, and through it a, when the effect leaves
     * the composition or its keys change.
     */
    fun a()

    override fun dispose() = a()
}

/** Keeps the coroutine scope of rememberCoroutineScope() in the composition and cancels it when forgotten. */
class x_2(@JvmField val i: CoroutineScope) : RememberObserver {
    /**
     * The scope is already live when it is created, so being remembered needs no work.
     */
    override fun onRemembered() {}

    /**
     * Forgotten and abandoned both cancel, so the scope's coroutines stop when the composition
     * drops it and also when the remember is never committed.
     */
    override fun onForgotten() = i.cancel("The coroutine scope left the composition")

    override fun onAbandoned() = i.cancel("The coroutine scope left the composition")
}

/** State.value, read as a getter. */
fun <T> State<T>.getValue(): T = value

/**
 * The property and h() read the same intValue; i writes it, which recomposes the groups that read
 * the state.
 */
val MutableIntState.h: Int get() = intValue
fun MutableIntState.h(): Int = intValue
fun MutableIntState.i(value: Int) {
    intValue = value
}

/**
 * n builds a new policy on each read; a structural policy treats a new value equal by equals to
 * the current one as no change.
 */
object T_2 {
    /** structuralEqualityPolicy() */
    val n: SnapshotMutationPolicy<Any?> get() = structuralEqualityPolicy()
}

/** Runtime functions called with an explicit composer. */
object d_2 {
    /** Updater.set */
    @JvmStatic
    fun V(composer: Composer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)

    /** updateChangedFlags */
    @JvmStatic
    fun Z(flags: Int): Int = updateChangedFlags(flags)

    /**
     * Always throws with the message; the Nothing return type lets a call stand where any value is
     * expected.
     */
    @JvmStatic
    fun y(message: String): Nothing = composeRuntimeError(message)

    /** currentCompositeKeyHash */
    @JvmStatic
    fun F(composer: Composer): Int = composer.compoundKeyHash

    /** mutableStateOf(value, policy) */
    @JvmStatic
    fun M(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** StateFlow.collectAsState() */
    @JvmStatic
    fun w(flow: StateFlow<Any?>, composer: Composer): State<Any?> = composeWith(composer) { flow.collectAsState() }

    /** Flow.collectAsState(initial, context); bit 1 of [default] leaves the context out. */
    @JvmStatic
    fun v(flow: Flow<Any?>, initial: Any?, context: CoroutineContext?, composer: Composer, changed: Int, default: Int): State<Any?> {
        // Example: default = 3 gives 3 and 2 = 2, so EmptyCoroutineContext is used; default = 1
        // gives 0, so context must be non-null or the !! throws.
        val coroutineContext = if (default and 2 != 0) EmptyCoroutineContext else context!!
        // The caller's changed flags are not passed on, because composeWith always gives 0.
        return composeWith(composer) { flow.collectAsState(initial, coroutineContext) }
    }

    /** rememberUpdatedState(value) */
    @JvmStatic
    fun R(value: Any?, composer: Composer): State<Any?> = composeWith(composer) { rememberUpdatedState(value) }

    /** produceState(initial, key1, key2, key3, producer) */
    @JvmStatic
    fun N(initial: Any?, key1: Any?, key2: Any?, key3: Any?, producer: Function2<*, *, *>, composer: Composer, changed: Int): State<Any?> =
        composeWith(composer) { produceState(initial, key1, key2, key3, producer as suspend ProduceStateScope<Any?>.() -> Unit) }

    /** produceState(null, key1, producer) */
    @JvmStatic
    fun O(key1: Any?, producer: Function2<*, *, *>, composer: Composer, changed: Int): State<Any?> =
        composeWith(composer) { produceState(null, key1, producer as suspend ProduceStateScope<Any?>.() -> Unit) }

    /** LaunchedEffect(key1, block) */
    @JvmStatic
    fun e(composer: Composer, key1: Any?, block: Function2<*, *, *>) =
        composeWith(composer) { LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit) }

    /** LaunchedEffect(key1, key2, block) */
    @JvmStatic
    fun g(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        composeWith(composer) { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }

    /** LaunchedEffect(key1, key2, key3, block) */
    @JvmStatic
    fun f(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) =
        composeWith(composer) { LaunchedEffect(key1, key2, key3, block as suspend CoroutineScope.() -> Unit) }

    /** DisposableEffect(key1, effect) */
    @JvmStatic
    fun d(key1: Any?, effect: Function1<*, *>, composer: Composer) =
        composeWith(composer) { DisposableEffect(key1, effect as DisposableEffectScope.() -> DisposableEffectResult) }

    /** DisposableEffect(key1, key2, key3, effect) */
    @JvmStatic
    fun c(key1: Any?, key2: Any?, key3: Any?, effect: Function1<*, *>, composer: Composer) =
        composeWith(composer) { DisposableEffect(key1, key2, key3, effect as DisposableEffectScope.() -> DisposableEffectResult) }

    /** CompositionLocalProvider(*values, content) */
    @JvmStatic
    fun b(values: Array<out ProvidedValue<*>>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        composeWith(composer) { CompositionLocalProvider(*values, content = content as @Composable () -> Unit) }

    /** The scope rememberCoroutineScope() keeps for the composition. */
    @JvmStatic
    fun z(composer: Composer): CoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
}

/** SkippableUpdater: the composer a layout's modifier materializer updates the node through. */
class B0_2(@JvmField val a: Composer) {
    /**
     * Each call of a makes a new wrapper over the same composer.
     */
    companion object {
        @JvmStatic
        fun a(composer: Composer): B0_2 = B0_2(composer)
    }
}

/**
 * The path builder of vector images (PathBuilder), writing to the node list [i] that callers may
 * also add to directly.
 */
class l0_2(@Suppress("UNUSED_PARAMETER") flags: Int) {
    /**
     * Starts with room for 32 nodes and grows; nodes keep the order they were added in, whether
     * through the builder methods or by adding to i directly.
     */
    @JvmField
    val i = ArrayList<Any?>(32)

    /** moveTo */
    fun i(x: Float, y: Float) = add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(x, y))

    /** lineTo */
    fun g(x: Float, y: Float) = add(androidx.compose.ui.graphics.vector.PathNode.LineTo(x, y))

    /** lineToRelative */
    fun h(dx: Float, dy: Float) = add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(dx, dy))

    /** horizontalLineToRelative */
    fun f(dx: Float) = add(androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo(dx))

    /** curveToRelative */
    fun d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        add(androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

    /** close */
    fun b() = add(androidx.compose.ui.graphics.vector.PathNode.Close)

    /**
     * Appends and returns this so calls chain, e.g. i(0f, 0f).g(1f, 0f).b() leaves MoveTo, LineTo
     * and Close in i.
     */
    private fun add(node: androidx.compose.ui.graphics.vector.PathNode): l0_2 {
        i.add(node)
        return this
    }
}

/** ProvidableCompositionLocal.provides(value) */
fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)

/*
 * Gives Compose layout calls short names: measuring with packed constraints, returning a layout
 * result, emitting a Layout node, and building the lambda that applies a modifier to the node
 * being composed. The file-level suppressions and opt-ins let it call Compose members not public
 * to app code. Materializer resolves the modifier through the node's composer, then writes the
 * result and the key hash into the node with an Updater.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)

package m0

import I.B0_2
import I.composeWith
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints

// Compose UI layout under the shortened names the app calls it by.

/** Placeable.width */
val Placeable.i: Int get() = width

/** Placeable.height */
val Placeable.j: Int get() = height

/** Measurable.measure(constraints), with the Constraints packed. */
fun Measurable.a(constraints: Long): Placeable = measure(Constraints(constraints))

/** MeasureScope.layout(width, height, alignmentLines, placementBlock) */
fun MeasureScope.a0(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: Function1<*, *>) =
    layout(width, height, alignmentLines as Map<androidx.compose.ui.layout.AlignmentLine, Int>, placementBlock as Placeable.PlacementScope.() -> Unit)

/**
 * In b, bit 0 of default set passes the empty Modifier and ignores the argument; when it is clear,
 * the modifier must be non-null or !! throws NullPointerException.
 */
object X_2 {
    /** The composable lambda that materializes [modifier] onto the layout node (modifierMaterializerOf). */
    @JvmStatic
    fun h(modifier: Modifier): Q.a_2 = Q.a_2(-1586257396, Materializer(modifier), true)

    /** Layout(modifier, measurePolicy); bit 0 of [default] leaves the modifier out. */
    @JvmStatic
    fun b(modifier: Modifier?, measurePolicy: MeasurePolicy, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) { Layout(if (default and 1 != 0) Modifier else modifier!!, measurePolicy) }
}

private class Materializer(private val modifier: Modifier) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(updater: Any?, composer: Any?, changed: Any?): Any? {
        val nodeComposer = (updater as B0_2).a
        // Read before the group below starts, since starting it changes compoundKeyHash; the node
        // must get the hash of its own position.
        val compositeKeyHash = nodeComposer.compoundKeyHash
        val materialized = nodeComposer.materialize(modifier)
        nodeComposer.startReplaceableGroup(509942095)
        val nodeUpdater = Updater<ComposeUiNode>(nodeComposer)
        // Updater.set runs the setter only on insertion or when the value differs from the last
        // one set, so an unchanged modifier is not reapplied.
        nodeUpdater.set(materialized, ComposeUiNode.SetModifier)
        nodeUpdater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        nodeComposer.endReplaceableGroup()
        return Unit
    }
}

object i_2 {
}

/** LayoutCoordinates.isAttached */
fun androidx.compose.ui.layout.LayoutCoordinates.C(): Boolean = isAttached

/** LayoutCoordinates.localBoundingBoxOf(sourceCoordinates, clipBounds) */
fun androidx.compose.ui.layout.LayoutCoordinates.g(sourceCoordinates: androidx.compose.ui.layout.LayoutCoordinates, clipBounds: Boolean) =
    localBoundingBoxOf(sourceCoordinates, clipBounds)

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package o0

import androidx.compose.ui.node.ComposeUiNode

/** The node factory a layout passes to Composer.createNode. */
typealias j_2 = () -> Any?

/** A node property setter applied through Updater.set. */
typealias i_2 = Function2<Any?, Any?, Unit>

/** ComposeUiNode.Companion: the node constructor and its setters. */
object k_2 {
    /** Constructor */
    @JvmField
    val b: j_2 = ComposeUiNode.Constructor

    /** SetModifier */
    @JvmField
    val d: i_2 = ComposeUiNode.SetModifier as i_2

    /** SetResolvedCompositionLocals */
    @JvmField
    val e: i_2 = ComposeUiNode.SetResolvedCompositionLocals as i_2

    /** SetMeasurePolicy */
    @JvmField
    val f: i_2 = ComposeUiNode.SetMeasurePolicy as i_2

    /** SetCompositeKeyHash */
    @JvmField
    val g: i_2 = ComposeUiNode.SetCompositeKeyHash as i_2

    /** Constructor */
    @JvmStatic
    fun a(): j_2 = b

    /** SetCompositeKeyHash */
    @JvmStatic
    fun b(): i_2 = g

    /** SetMeasurePolicy */
    @JvmStatic
    fun c(): i_2 = f

    /** SetResolvedCompositionLocals */
    @JvmStatic
    fun d(): i_2 = e
}

/** The draw scope a drawWithContent block receives. */
typealias G_2 = androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** ContentDrawScope.drawContent() */
fun androidx.compose.ui.graphics.drawscope.ContentDrawScope.a() = drawContent()

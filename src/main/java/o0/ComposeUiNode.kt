@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package o0

import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode.Companion: the node constructor and its setters. */
object k_2 {
    /** Constructor */
    @JvmField
    val b: (() -> Any?) = ComposeUiNode.Constructor

    /** SetModifier */
    @JvmField
    val d: Function2<Any?, Any?, Unit> = ComposeUiNode.SetModifier as Function2<Any?, Any?, Unit>

    /** SetResolvedCompositionLocals */
    @JvmField
    val e: Function2<Any?, Any?, Unit> = ComposeUiNode.SetResolvedCompositionLocals as Function2<Any?, Any?, Unit>

    /** SetMeasurePolicy */
    @JvmField
    val f: Function2<Any?, Any?, Unit> = ComposeUiNode.SetMeasurePolicy as Function2<Any?, Any?, Unit>

    /** SetCompositeKeyHash */
    @JvmField
    val g: Function2<Any?, Any?, Unit> = ComposeUiNode.SetCompositeKeyHash as Function2<Any?, Any?, Unit>

    /** Constructor */
    @JvmStatic
    fun a(): (() -> Any?) = b

    /** SetCompositeKeyHash */
    @JvmStatic
    fun b(): Function2<Any?, Any?, Unit> = g

    /** SetMeasurePolicy */
    @JvmStatic
    fun c(): Function2<Any?, Any?, Unit> = f

    /** SetResolvedCompositionLocals */
    @JvmStatic
    fun d(): Function2<Any?, Any?, Unit> = e
}

/** ContentDrawScope.drawContent() */
fun androidx.compose.ui.graphics.drawscope.ContentDrawScope.a() = drawContent()

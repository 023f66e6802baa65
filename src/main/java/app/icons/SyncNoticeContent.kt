/*
 * Lays out caller content inside two nested layout nodes for a given PaddingValues. The outer node
 * uses a fill modifier with top-centre alignment. The inner node adds a modifier built from
 * verticalPadding on top of the same fill and aligns top-start. Both nodes go through the same
 * sequence of composer calls and share one node factory and the same apply functions. The content
 * lambda is called inside the inner node with the insets.
 */
package app.icons

import A.G_2
import I.B0_2
import androidx.compose.foundation.layout.FillElement
import kotlin.jvm.internal.Lambda
import m0.X_2
import I.E
import I.N
import I.O
import I.P
import I.S
import I.Y
import I.b0
import I.f
import I.k0
import I.l
import I.m
import U.j
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Alignment

/** Places [content] in a padded box inside a box that fills the given insets area. */
class SyncInsetsContent(
    val verticalPadding: Float,
    val content: Q.a_2,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val insets = p1 as PaddingValues
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        // When none of the 0xe bits are set, they are filled from composer.f(insets): 4 if it
        // returns true, 2 otherwise, so a flag word of 0 becomes 4 or 2.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer.f(insets)) 4 else 2
        }
        // Skipping needs the 0x5b-masked flags to equal 18 and composer.E() to return true; a flag
        // word of 2 from the step above gives 2, so it does not skip.
        if ((changed and 0x5b) == 18 && composer.E()) {
            composer.S()
        } else {
            // Outer box
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val outerAlignment = Alignment.TopCenter
            composer.Y(733328855)
            val outerPolicy: MeasurePolicy = t.o_2.c(outerAlignment, false, composer)
            composer.Y(-1323940314)
            val outerKeyHash = composer.P
            val outerLocals: CompositionLocalMap = composer.m()
            val nodeFactory: (() -> Any?) = o0.k_2.b
            val outerMaterializer: Q.a_2 = X_2.h(fill)
            composer.b0()
            // composer.O picks between calling l with the node factory and calling k0; the inner
            // node repeats the same choice.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            val applyMeasurePolicy: Function2<Any?, Any?, Unit> = o0.k_2.f
            I.d_2.V(composer, outerPolicy, applyMeasurePolicy)
            val applyLocals: Function2<Any?, Any?, Unit> = o0.k_2.e
            I.d_2.V(composer, outerLocals, applyLocals)
            val applyKeyHash: Function2<Any?, Any?, Unit> = o0.k_2.g
            // G_2.s runs only when composer.O is true or when composer.N() no longer matches the
            // hash read from composer.P above.
            if (composer.O || composer.N() != outerKeyHash) {
                G_2.s(outerKeyHash, composer, outerKeyHash, applyKeyHash)
            }
            n.c_2.f(0, outerMaterializer, B0_2(composer), composer, 2058660585)
            // Inner padded box
            val innerModifier: Modifier = androidx.compose.foundation.layout.c_2.n(0.0f, verticalPadding, 1).j(fill)
            composer.Y(733328855)
            val innerPolicy: MeasurePolicy = t.o_2.c(Alignment.TopStart, false, composer)
            composer.Y(-1323940314)
            val innerKeyHash = composer.P
            val innerLocals: CompositionLocalMap = composer.m()
            val innerMaterializer: Q.a_2 = X_2.h(innerModifier)
            composer.b0()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            I.d_2.V(composer, innerPolicy, applyMeasurePolicy)
            I.d_2.V(composer, innerLocals, applyLocals)
            if (composer.O || composer.N() != innerKeyHash) {
                G_2.s(innerKeyHash, composer, innerKeyHash, applyKeyHash)
            }
            n.c_2.f(0, innerMaterializer, B0_2(composer), composer, 2058660585)
            // Only the 0xe bits of the flag word reach the content, so the bits tested for
            // skipping here are not passed on.
            content.invoke(insets, composer, changed and 0xe)
            // Two identical n.c_2.j calls follow, one for each of the two nodes built above.
            n.c_2.j(composer, false, true, false, false)
            n.c_2.j(composer, false, true, false, false)
        }
        return Unit
    }
}

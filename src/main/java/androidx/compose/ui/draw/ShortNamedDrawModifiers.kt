@file:Suppress("UNCHECKED_CAST")

package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/** DrawModifier.kt under the shortened names the app calls it by. */
object a_2 {
    /** drawBehind(onDraw) */
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Function1<*, *>): Modifier = modifier.drawBehind(onDraw as DrawScope.() -> Unit)

    /** drawWithContent(onDraw) */
    @JvmStatic
    fun c(modifier: Modifier, onDraw: Function1<*, *>): Modifier = modifier.drawWithContent(onDraw as ContentDrawScope.() -> Unit)
}

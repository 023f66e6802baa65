@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package U

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

// Compose UI modifiers and alignments under the shortened names the app calls them by.

/** Modifier.then */
fun Modifier.j(other: Modifier): Modifier = then(other)

/** Alignment.align(size, space, layoutDirection) on packed IntSize values; the IntOffset comes back packed. */
fun Alignment.a(size: Long, space: Long, layoutDirection: LayoutDirection): Long =
    align(IntSize(size), IntSize(space), layoutDirection).packedValue

/** Alignment.Vertical.align(size, space) */
fun Alignment.Vertical.a(size: Int, space: Int): Int = align(size, space)

/** The Modifier companion. */
object k_2 {
}

/** The Alignment constants. */
object b_2 {

}

/** ComposedModifier.kt */
object a_2 {
    /** Modifier.composed(factory) */
    @JvmStatic
    fun b(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier =
        modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)

    /** Composer.materialize(modifier) */
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package I0

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// Compose units under the shortened names the app calls them by; value classes as their packed values.

/** Constraints, packed. */
val Constraints.a: Long get() = value

/** Constraints.copy(minWidth, maxWidth, minHeight, maxHeight) on packed constraints; bit i of [mask] keeps argument i. */
fun Constraints.Companion.a(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
    val c = Constraints(constraints)
    return c.copy(
        minWidth = if (mask and 1 != 0) c.minWidth else minWidth,
        maxWidth = if (mask and 2 != 0) c.maxWidth else maxWidth,
        minHeight = if (mask and 4 != 0) c.minHeight else minHeight,
        maxHeight = if (mask and 8 != 0) c.maxHeight else maxHeight,
    ).value
}

/** maxHeight of packed constraints */
fun Constraints.Companion.g(constraints: Long): Int = Constraints(constraints).maxHeight

/** maxWidth of packed constraints */
fun Constraints.Companion.h(constraints: Long): Int = Constraints(constraints).maxWidth

/** minHeight of packed constraints */
fun Constraints.Companion.i(constraints: Long): Int = Constraints(constraints).minHeight

/** minWidth of packed constraints */
fun Constraints.Companion.j(constraints: Long): Int = Constraints(constraints).minWidth

/** Density.fontScale */
fun Density.q(): Float = fontScale

/** Dp.value */
val Dp.i: Float get() = value

/** IntSize, packed. */
val IntSize.a: Long get() = packedValue

/** IntOffset.Zero, packed. */
val IntOffset.Companion.b: Long get() = Zero.packedValue

/*
 * Short-named wrappers over Compose pointer-change queries: whether a change is consumed,
 * consuming it, whether it went up, and how far it moved.
 */
package j0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed

/** PointerInputChange.isConsumed */
fun PointerInputChange.b(): Boolean = isConsumed

/** PointerInputChange.consume() */
fun PointerInputChange.a() = consume()

/**
 * The plain variants treat a consumed change as no event, changedToUp giving false and
 * positionChange giving Offset.Zero, while the IgnoreConsumed variants report it anyway.
 */
object q_2 {
    /** changedToUp() */
    @JvmStatic
    fun b(change: PointerInputChange): Boolean = change.changedToUp()

    /** changedToUpIgnoreConsumed() */
    @JvmStatic
    fun c(change: PointerInputChange): Boolean = change.changedToUpIgnoreConsumed()

    /** positionChange(), or positionChangeIgnoreConsumed() when [ignoreConsumed]. */
    @JvmStatic
    fun f(change: PointerInputChange, ignoreConsumed: Boolean): Offset =
        if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()
}

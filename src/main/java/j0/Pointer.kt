package j0

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp

/** PointerInputChange.isConsumed */
fun PointerInputChange.b(): Boolean = isConsumed

object q_2 {
    /** changedToUp() */
    @JvmStatic
    fun b(change: PointerInputChange): Boolean = change.changedToUp()
}

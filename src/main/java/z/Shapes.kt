package z

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** CornerSize(percent) */
fun c_2(percent: Float): CornerSize = CornerSize(percent)

/** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) */
fun d_2(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

/** RoundedCornerShape.kt */
object e_2 {
    /** CircleShape */
    @JvmField
    val a: RoundedCornerShape = CircleShape

    /** RoundedCornerShape(size) */
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}

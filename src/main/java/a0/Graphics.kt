@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package a0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import android.graphics.Bitmap

// Compose graphics under the shortened names the app calls them by; colors are packed Longs.

/** An image bitmap over the Android [a]. */
class f_2(@JvmField val a: Bitmap)

/** A Color, packed in [a]; the companion holds the color constants and helpers. */
class s_2(@JvmField val a: Long) {
    companion object {
        @JvmField
        val b: Long = Color.Black.value.toLong()

        @JvmField
        val c: Long = Color.White.value.toLong()

        @JvmField
        val f: Long = Color.Transparent.value.toLong()

        @JvmField
        val g: Long = Color.Unspecified.value.toLong()

        /** color.copy(alpha = alpha) */
        @JvmStatic
        fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        /** Whether two packed colors are equal. */
        @JvmStatic
        fun c(first: Long, second: Long): Boolean = first == second
    }
}

/** SolidColor of a packed color, as vector paths take their fill and stroke. */
class I_2(@JvmField val a: Long) {
    val brush: Brush get() = SolidColor(Color(a.toULong()))
}

/** RectangleShape */
object C_2 {
}

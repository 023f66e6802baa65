@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package y3

import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset

/**
 * A size dimension (as Coil's Dimension: Pixels or Undefined implement it). Its companion holds
 * statics the app calls under this name: icons, IntOffset packing, visible bounds.
 */
interface a_2 {
    companion object {
        /** The built Filled.Edit icon, once the app has built it. */
        var f: ImageVector? = null

        /** The built Filled.ArrowDropDown icon, once the app has built it. */
        var e: ImageVector? = null

        /** Icons.Filled.ArrowBack */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun s(): ImageVector = Icons.Filled.ArrowBack

        /** Icons.Filled.MoreVert */
        @JvmStatic
        fun t(): ImageVector = Icons.Filled.MoreVert

        /** Icons.Filled.Search */
        @JvmStatic
        fun w(): ImageVector = Icons.Filled.Search

        /** IntOffset(x, y), packed. */
        @JvmStatic
        fun c(x: Int, y: Int): Long = IntOffset(x, y).packedValue

        /** The bounds of [coordinates] visible in the root. */
        @JvmStatic
        fun S(coordinates: LayoutCoordinates): Rect = coordinates.visibleBounds()
    }
}

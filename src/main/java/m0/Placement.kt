@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package m0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

// Placeable.PlacementScope's placing calls under the shortened names the app calls them by.

/** placeable.place(x, y, zIndex) */
fun Placeable.PlacementScope.c(placeable: Placeable, x: Int, y: Int, zIndex: Float) = placeable.place(x, y, zIndex)

/**
 * scope.placeWithLayer(placeable, position, layerBlock), the position packed as an IntOffset; bit 2
 * of [mask] takes the default layer block.
 */
@Suppress("UNCHECKED_CAST")
fun l(scope: Placeable.PlacementScope, placeable: Placeable, position: Long, layerBlock: Function1<*, *>?, mask: Int) = with(scope) {
    if (mask and 4 != 0) placeable.placeWithLayer(IntOffset(position))
    else placeable.placeWithLayer(IntOffset(position), layerBlock = layerBlock as GraphicsLayerScope.() -> Unit)
}

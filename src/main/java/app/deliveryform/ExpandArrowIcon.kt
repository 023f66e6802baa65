/*
 * Draws an up or down arrow icon only while expanded is true, and emits nothing when it is false.
 */
package app.deliveryform

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun ExpandArrowIcon(
    expanded: Boolean,
    up: Boolean,
) {
    if (expanded) {
        val arrow = if (up) {
            Icons.Filled.KeyboardArrowUp
        } else {
            Icons.Filled.KeyboardArrowDown
        }
        // With a null contentDescription the icon is treated as decorative, so the surrounding
        // control must carry its own label.
        Icon(
            imageVector = arrow,
            contentDescription = null,
        )
    }
}

/*
 * Gives the sync bar's four icons local names, each resolved by its getter on every access.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceIcons

/** The icons of the sync bar. */
object AppIcons {
    val Check: ImageVector get() = Icons.Filled.Check
    /**
     * Cloud alone comes from PlaceIcons; the other three are Material filled icons.
     */
    val Cloud: ImageVector get() = PlaceIcons.onServer
    val Refresh: ImageVector get() = Icons.Filled.Refresh
    val Warning: ImageVector get() = Icons.Filled.Warning
}

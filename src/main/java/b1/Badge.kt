/*
 * Shows an integer count as text inside a Material 3 badge.
 */
package b1

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A badge showing [count]. */
@Composable
fun BadgeCount(count: Int) {
    Badge { Text(count.toString()) }
}

/*
 * Renders one church as a single Text, showing either its name or its address.
 */
package app.syncstatus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.delivery.Church

class SyncSummaryContent(private val entry: Church, private val variant: Int) {

    // Variant 0 shows the name, any other variant the non-blank address parts
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> Text(
                entry.name
            )
            else -> Text(
                listOf(entry.city, entry.district, entry.country)
                    .filter { it.isNotBlank() }
                    .joinToString(" · ")
            )
        }
    }
}

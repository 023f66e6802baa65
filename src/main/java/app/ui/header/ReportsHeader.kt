/*
 * Draws a two-line header column: a fixed semibold title over a smaller muted subtitle whose text
 * depends only on isRefreshing.
 */
package app.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The narrow list's header: title and what the list shows, or that it is refreshing. */
@Composable
fun ReportsHeader(onBack: () -> Unit, isRefreshing: Boolean) {
    // The column has 20 dp side padding and 16 dp top padding but none at the bottom; spacedBy
    // puts 4 dp between the two texts.
    Column(Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Deliveries", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.headlineSmall)
        // Recomposing with a new isRefreshing swaps only this subtitle; the title never changes.
        Text(
            if (isRefreshing) "Refreshing from the server…" else "Reports saved on this device",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

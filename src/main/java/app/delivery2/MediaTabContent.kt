/*
 * Produces the label of one tab as a column-scoped composable lambda. It reads the selected index
 * from shared mutable state, so the label restyles when the selection changes.
 */
package app.delivery2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.delivery.Delivery

// Tab label; the media tab (index 4) shows the attachment count.
internal fun MediaTabContent(
    index: Int,
    delivery: Delivery,
    tab: String,
    selectedTab: MutableIntState,
): @Composable ColumnScope.() -> Unit = {
    Text(
        if (index == 4) "Media ${delivery.attachments.size}" else tab,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 15.dp),
        fontWeight = if (selectedTab.intValue == index) {
            // Only the tab whose index equals the selected state is bold; for example, selectedTab
            // 4 bolds the media tab.
            FontWeight.SemiBold
        } else {
            FontWeight.Normal
        },
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.bodyMedium,
    )
}

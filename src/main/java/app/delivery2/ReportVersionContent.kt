/*
 * Defines fixed text composables for report screens, kept as values so they can be passed directly
 * as content. The receiver type decides where each one fits: RowScope ones match button content
 * slots, and LazyItemScope ones go into lazy list items.
 */
package app.delivery2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal val LoadOlderVersionsContent: @Composable RowScope.() -> Unit = {
    Text("Load older versions")
}

internal val TryAgainContent: @Composable RowScope.() -> Unit = {
    Text("Try again")
}

/**
 * This is the only styled entry: a semi-bold section heading with extra space above it.
 */
internal val ReportSectionsContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Report sections",
        modifier = Modifier.padding(top = 26.dp, bottom = 16.dp),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
}

internal val NoContactsContent: @Composable LazyItemScope.() -> Unit = {
    Text("No contacts recorded for this church.")
}

internal val NoEquipmentContent: @Composable LazyItemScope.() -> Unit = {
    Text("No equipment recorded.")
}

internal val OpenMediaContent: @Composable RowScope.() -> Unit = {
    Text("Open delivery media")
}

internal val VersionHistoryActionContent: @Composable RowScope.() -> Unit = {
    Text("Version history")
}

/**
 * Used as the content of every button that textActionButton creates.
 */
internal val CloseActionContent: @Composable RowScope.() -> Unit = {
    Text("Close")
}

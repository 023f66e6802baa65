/*
 * Holds fixed top-bar composables as values: the report and version-history titles, a back icon,
 * and an actions slot that draws nothing.
 */
package app.delivery2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val DeliveryReportTopBarContent: @Composable () -> Unit = {
    Text("Delivery report")
}

internal val VersionHistoryTopBarContent: @Composable () -> Unit = {
    Text("Version history")
}

internal val VersionHistoryBackContent: @Composable () -> Unit = {
    Icon(y3.a_2.s(), contentDescription = "Back")
}

internal val VersionHistoryActionsContent: @Composable () -> Unit = {
}

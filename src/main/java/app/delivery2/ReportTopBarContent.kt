package app.delivery2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val DeliveryReportTopBarContent: @Composable () -> Unit = {
    Text("Delivery report")
}

private val VersionHistoryTopBarContent: @Composable () -> Unit = {
    Text("Version history")
}

internal val VersionHistoryBackContent: @Composable () -> Unit = {
    Icon(y3.a_2.s(), contentDescription = "Back")
}

/**
 * Deliberately empty, so the top bar gets an actions slot with no buttons.
 */
private val VersionHistoryActionsContent: @Composable () -> Unit = {
}

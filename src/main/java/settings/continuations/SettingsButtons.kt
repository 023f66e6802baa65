/*
 * Holds the text labels for settings buttons as composable lambdas with a RowScope receiver, the
 * type Material 3 buttons use for their content slot, so a screen can pass them straight in as
 * button content.
 */
package settings.continuations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object SettingsButtons {
    val CancelTextButton: @Composable RowScope.() -> Unit = { Text(text = "Cancel") }
    val RefreshStorageButton: @Composable RowScope.() -> Unit = { Text(text = "Refresh storage usage") }
    val ClearPreviewCacheButton: @Composable RowScope.() -> Unit = { Text(text = "Clear downloaded preview cache") }
    val ClearVerifiedCopiesButton: @Composable RowScope.() -> Unit = { Text(text = "Clear verified uploaded copies") }
    val SaveDeviceNameButton: @Composable RowScope.() -> Unit = { Text("Save Device Name") }
    val LogOutButton: @Composable RowScope.() -> Unit = { Text("Log Out (local data is preserved)") }
    val RunSyncNowButton: @Composable RowScope.() -> Unit = { Text("Run Sync Now") }
    val RefreshChurchesButton: @Composable RowScope.() -> Unit = { Text("Refresh Churches") }
    /**
     * Only this label sets a colour, onError, which is the colour Material 3 defines for content
     * drawn on top of the error colour.
     */
    val CleanDatabaseButton: @Composable RowScope.() -> Unit = { Text("Clean Database", color = MaterialTheme.colorScheme.onError) }
    val ExportRecoveryArchiveButton: @Composable RowScope.() -> Unit = { Text("Export Recovery Archive") }
    val ClearButton: @Composable RowScope.() -> Unit = { Text("Clear") }
    /**
     * Renders the same "Cancel" text as CancelTextButton.
     */
    val CancelOutlinedButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
}

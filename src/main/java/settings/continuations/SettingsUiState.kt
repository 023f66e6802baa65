/*
 * Holds everything the settings screen shows; it is immutable, so changes are made by copying, as
 * clearLocalDataAction does when it sets message.
 */
package settings.continuations

import app.backup.Preview
import app.sync.UsageSnapshot

data class SettingsUiState(
    val unmeteredUploads: Boolean,
    val storage: UsageSnapshot,
    val videoQuality: String,
    val recovering: Boolean,
    val recoveryPreview: Preview?,
    val verifying: Boolean,
    val deviceId: String,
    val deviceName: String,
    val authToken: String,
    val message: String,
)

/*
 * Holds the sync connection flag, the current status, and the sync and queue callbacks together.
 */
package app.icons

import app.model.SyncStatus
import app.navigation.NavigateAction

data class FieldSyncSnapshot(
    val connected: Boolean,
    val status: SyncStatus,
    val onSync: () -> Unit,
    val onQueue: NavigateAction,
)

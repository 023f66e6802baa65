/*
 * Immutable screen state that the jobs replace through copy; only pending has a default, an empty
 * list.
 */
package app.syncstatus

import app.delivery.Church
import app.model.SyncStatus
import app.sync.SyncEntry

data class SyncStatusUiState(
    val conflicts: List<ConflictRecord>,
    val syncStatus: SyncStatus?,
    val entries: List<Church>,
    val choices: List<Church>,
    val error: String?,
    val pending: List<SyncEntry> = emptyList()
)

/*
 * A snapshot of sync progress: whether a sync is running, pending counts for each item kind, and
 * the last sync time and error.
 */
package app.model

data class SyncStatus(
    val isSyncing: Boolean,
    val pendingDeliveries: Int,
    val pendingAttachments: Int,
    val pendingAudioTranscriptions: Int,
    val lastSyncTime: Long?,
    val lastSyncError: String?
)

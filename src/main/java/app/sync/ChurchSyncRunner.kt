/*
 * Runs church resolution inside one Room database transaction.
 */
package app.sync

import androidx.room.withTransaction

suspend fun runChurchSync(churchId: Long, remoteId: Long, monitor: SyncStatusMonitor) {
    // Requires a negative local id and a positive remote id.
    require(churchId < 0 && remoteId > 0)
    monitor.database.withTransaction { syncChurch(churchId, remoteId, monitor) }
}

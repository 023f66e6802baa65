/*
 * Merges one remote delivery into local storage unless the matching local row still has unsynced
 * changes, and marks the written row synced with no error.
 */
package app.sync

import app.delivery.SyncState
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity

internal class RemoteDeliveryMerger(
    private val repo: DeliveryRepository,
    private val remoteId: Long,
    private val churchIds: Map<Long, Long>,
    private val entity: DeliveryEntity,
) {
    suspend fun merge() {
        val existing = repo.deliveryDao.getByRemoteId(remoteId)
        // Local rows with unsynced changes are never overwritten by the remote copy.
        if (existing == null || existing.syncState == SyncState.SYNCED) {
            val now = System.currentTimeMillis()
            // A church id missing from churchIds is kept unchanged.
            val localChurchId = churchIds[entity.churchId] ?: entity.churchId
            // A new row gets local id remote- plus the remote id, e.g. remote-42. Creation time
            // prefers the stored value, then a positive remote value, then now.
            repo.deliveryDao.insert(
                entity.copy(
                    localId = existing?.localId ?: "remote-$remoteId",
                    churchId = localChurchId,
                    syncState = SyncState.SYNCED,
                    lastSyncError = null,
                    createdAtLocal = existing?.createdAtLocal ?: entity.createdAtLocal.takeIf { it > 0 } ?: now,
                    updatedAtLocal = now
                )
            )
        }
    }
}

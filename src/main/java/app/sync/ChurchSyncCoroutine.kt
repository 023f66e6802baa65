/*
 * Merges a locally created church into an existing server church. It saves the local row, the
 * existing row and the queued create as JSON metadata, then records the remote id and completes
 * the create. It copies the remote church onto the local id and resets each linked delivery to
 * PENDING with the remote church fields. Pending church updates are saved as metadata and then
 * completed.
 */
package app.sync

import app.delivery.SyncState
import kotlinx.coroutines.flow.first
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

// Resolves a locally created church against an existing server church and refreshes the deliveries that use it.
suspend fun syncChurch(churchId: Long, remoteId: Long, monitor: SyncStatusMonitor) {
    val local = checkNotNull(monitor.database.churchDao().getById(churchId))
    val remote = checkNotNull(monitor.database.churchDao().getById(remoteId))
    val pending = monitor.database.outboxDao().pending()
    // Exactly one matching create entry must be queued. Having none or a duplicate throws, which
    // blocks a repeat resolution.
    val create = checkNotNull(pending.singleOrNull { it.key == "church-create-$churchId" && it.kind == "church_create" }) {
        "This church has already been resolved. Refresh the queue."
    }
    val remoteKey = "church-remote-$churchId"
    // A stored remote key means the resolution already ran, so the function stops before any
    // write.
    check(monitor.database.outboxDao().metadata(remoteKey) == null) { "This church already has a server identity." }
    monitor.database.outboxDao().putMetadata(SyncMetadataEntity("church-resolution-$churchId", monitor.gson.toJson(mapOf("local" to local, "existing" to remote, "create" to create))))
    monitor.database.outboxDao().putMetadata(SyncMetadataEntity(remoteKey, remoteId.toString()))
    monitor.database.outboxDao().putMetadata(SyncMetadataEntity("church-profile-preserved-$churchId", "true"))
    monitor.database.outboxDao().complete(create.key, create.revision)
    monitor.database.churchDao().insertAll(listOf(remote.copy(id = churchId)))
    monitor.database.deliveryDao().getAllDeliveries().first()
        .filter { it.churchId == churchId }
        .forEach { delivery ->
            monitor.database.deliveryDao().update(
                delivery.copy(
                    churchName = remote.name,
                    city = remote.city,
                    district = remote.district,
                    country = remote.country,
                    churchMembersCount = remote.membersNumber,
                    syncState = SyncState.PENDING,
                    updatedAtLocal = maxOf(System.currentTimeMillis(), delivery.updatedAtLocal + 1),
                ),
            )
        }
    pending.filter { it.key == "church-update-$churchId" }.forEach {
        monitor.database.outboxDao().putMetadata(SyncMetadataEntity("church-preserved-update-$churchId-${it.revision}", monitor.gson.toJson(it)))
        monitor.database.outboxDao().complete(it.key, it.revision)
    }
}

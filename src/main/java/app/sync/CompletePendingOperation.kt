package app.sync

import app.service.SyncService
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

class CompletePendingOperation(
    val owner: SyncService,
    val baseKey: String,
    val serverId: Long,
    val serverRevision: Long,
    val operation: PendingOperationEntity,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val database = owner.database as DeliveryDatabase
        // The server revision is written under a key built from baseKey and serverId before the
        // outbox entry is completed.
        database.outboxDao().putMetadata(
            SyncMetadataEntity(
                "$baseKey-remote-$serverId",
                serverRevision.toString(),
            ),
        )
        database.outboxDao().complete(operation.key, operation.revision)
    }
}

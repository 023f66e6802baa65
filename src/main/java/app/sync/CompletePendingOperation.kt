/*
 * Finishes a synced outbox operation. It stores the server revision as metadata under
 * <baseKey>-remote-<serverId>, then completes the entry matching the operation's key and revision.
 */
package app.sync

import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

class CompletePendingOperation(
    val owner: DeliverySyncManager,
    val baseKey: String,
    val serverId: Long,
    val serverRevision: Long,
    val operation: PendingOperationEntity,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val database: DeliveryDatabase = owner.database
        database.outboxDao().putMetadata(
            SyncMetadataEntity(
                "$baseKey-remote-$serverId",
                serverRevision.toString(),
            ),
        )
        // The metadata is written before this call, so the remote revision is already stored when
        // the entry is completed.
        database.outboxDao().complete(operation.key, operation.revision)
    }
}

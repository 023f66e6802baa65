package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

/**
 * The outbox of operations waiting for the server (pending_operations) and the sync key-value
 * store (sync_metadata); implemented by outbox.DeliveryLocalDao.
 */
@Dao
interface OutboxDao {
    /** Pending operations in the order they were first queued. */
    suspend fun pending(): List<PendingOperationEntity>

    fun pendingFlow(): Flow<List<PendingOperationEntity>>

    /** Queues the operation, replacing the one queued under the same key. */
    suspend fun put(operation: PendingOperationEntity)

    /** Removes the operation only if it still has this revision. */
    suspend fun complete(key: String, revision: Long)

    /** Records the error of this revision of the operation, which stays queued. */
    suspend fun fail(key: String, revision: Long, message: String)

    suspend fun metadata(key: String): String?

    fun metadataFlow(): Flow<List<SyncMetadataEntity>>

    /** Entries whose key matches the LIKE pattern, e.g. "field-deferred-%". */
    suspend fun metadataMatching(pattern: String): List<SyncMetadataEntity>

    suspend fun putMetadata(metadata: SyncMetadataEntity)

    suspend fun removeMetadata(key: String)
}

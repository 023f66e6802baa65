/*
 * Declares the attachment table's operations for the upload path. Rows are found by local id,
 * delivery local id or remote id. A pending row is claimed before upload, and progress and the
 * remote id are written as the upload goes; the Flow reads re-emit when the table changes.
 */
package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import app.delivery.SyncState
import kotlinx.coroutines.flow.Flow
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity

/** Attachments of deliveries; implemented by AttachmentDaoImpl. */
@Dao
interface AttachmentDao {
    suspend fun insert(attachment: AttachmentEntity)

    suspend fun update(attachment: AttachmentEntity)

    suspend fun deleteById(id: String)

    suspend fun deleteByDeliveryId(deliveryId: String)

    suspend fun deleteByRemoteId(remoteId: Long)

    /** Marks a pending upload as UPLOADING; returns the number of rows claimed (0 or 1). */
    suspend fun claimUpload(localId: String): Int

    /**
     * Writes only the progress, leaving the sync state as the claim set it.
     */
    suspend fun updateUploadProgress(localId: String, progress: Int)

    /**
     * The server id and the new state are written in one call, so no row is left with an id but an
     * old state.
     */
    suspend fun updateRemoteId(localId: String, remoteId: Long, state: SyncState)

    suspend fun updateSyncState(localId: String, state: SyncState)

    /**
     * Re-emits the list on every table change; getByDeliveryIdList below reads it once.
     */
    fun getByDeliveryId(deliveryLocalId: String): Flow<List<AttachmentEntity>>

    suspend fun getByDeliveryIdList(deliveryLocalId: String): List<AttachmentEntity>

    /**
     * Reads the attachments of many deliveries in one query instead of one call per delivery.
     */
    suspend fun getByDeliveryIds(deliveryLocalIds: List<String>): List<AttachmentEntity>

    suspend fun getPendingUploadList(states: List<@JvmWildcard SyncState>): List<AttachmentEntity>

    suspend fun getById(localId: String): AttachmentEntity?

    fun allFlow(): Flow<List<AttachmentEntity>>

    /**
     * A Flow, so a pending badge updates without polling; getTotalCount reads a count once.
     */
    fun pendingCount(): Flow<Int>

    suspend fun getTotalCount(): Int
}

package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import app.delivery.SyncState
import kotlinx.coroutines.flow.Flow
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity

/** Local deliveries; implemented by DeliveryDaoImpl. */
@Dao
interface DeliveryDao {
    /** Inserts the delivery, or updates the row with the same localId; returns its row id. */
    suspend fun insert(delivery: DeliveryEntity): Long

    suspend fun update(delivery: DeliveryEntity)

    suspend fun getById(localId: String): DeliveryEntity?

    fun getByIdFlow(localId: String): Flow<DeliveryEntity?>

    suspend fun getByRemoteId(remoteId: Long): DeliveryEntity?

    /** The newest deliveries first, at most limit of them. */
    suspend fun getRecent(limit: Int): List<DeliveryEntity>

    fun getAllDeliveries(): Flow<List<DeliveryEntity>>

    fun getPendingSync(states: List<@JvmWildcard SyncState>): Flow<List<DeliveryEntity>>

    /** Deliveries whose state is not SYNCED. */
    suspend fun getPendingSyncCount(): Int

    suspend fun updateSyncState(localId: String, state: SyncState)

    suspend fun updateRemoteId(localId: String, remoteId: Long, state: SyncState)

    suspend fun updateLastSyncError(localId: String, error: String?)

    /** Marks the delivery SYNCED unless it was edited after updatedAtLocal was read. */
    suspend fun markSynced(localId: String, updatedAtLocal: Long)

    /**
     * Writes a church's server profile into the SYNCED deliveries of that church that hold no
     * local field mask.
     */
    suspend fun updateSyncedChurchProfile(
        churchId: Long,
        churchName: String,
        city: String,
        district: String,
        country: String,
        membersCount: Int?,
    )

    suspend fun deleteById(localId: String)

    suspend fun deleteDeliveredBefore(deliveredAt: Long)
}

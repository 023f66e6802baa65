/*
 * Declares reads and writes for the equipment lines of local deliveries. Lines are keyed by their
 * own localId and grouped by the delivery's localId, and each line carries its server id and sync
 * state.
 */
package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import app.delivery.SyncState
import kotlinx.coroutines.flow.Flow
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity

/** Equipment lines of local deliveries; implemented by DeliveryItemDaoImpl. */
@Dao
interface DeliveryItemDao {
    /** Inserts or replaces the item by localId. */
    suspend fun insert(item: DeliveryItemEntity)

    suspend fun insertAll(items: List<DeliveryItemEntity>)

    suspend fun update(item: DeliveryItemEntity)

    /**
     * Re-emits on every change; getByDeliveryIdList reads the lines once.
     */
    fun getByDeliveryId(deliveryLocalId: String): Flow<List<DeliveryItemEntity>>

    suspend fun getByDeliveryIdList(deliveryLocalId: String): List<DeliveryItemEntity>

    /**
     * Removes every line of one delivery at once.
     */
    suspend fun deleteByDeliveryId(deliveryLocalId: String)

    suspend fun updateSyncState(localId: String, state: SyncState)

    /**
     * Sets the server id and the state in a single write.
     */
    suspend fun updateRemoteId(localId: String, remoteId: Long, state: SyncState)
}

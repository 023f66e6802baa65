package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity

/**
 * Equipment quantities of server deliveries, keyed by remote delivery id and item id;
 * implemented by DeliveryItemQuantityCacheDaoImpl.
 */
@Dao
interface DeliveryItemQuantityCacheDao {
    suspend fun insert(item: DeliveryItemQuantityCacheEntity)

    suspend fun insertAll(items: List<DeliveryItemQuantityCacheEntity>)

    suspend fun deleteByDeliveryId(remoteDeliveryId: Long)

    suspend fun getByDeliveryId(remoteDeliveryId: Long): List<DeliveryItemQuantityCacheEntity>
}

/*
 * Declares inserts, a full delete and a full read of the equipment catalogue; it offers no lookup
 * by id.
 */
package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import sk.telmevex.deliverytracker.data.local.entity.EquipmentItemEntity

/** Equipment catalogue, sorted by name; implemented by EquipmentItemDaoImpl. */
@Dao
interface EquipmentItemDao {
    suspend fun insert(item: EquipmentItemEntity)

    suspend fun insertAll(items: List<EquipmentItemEntity>)

    suspend fun deleteAll()

    suspend fun getAll(): List<EquipmentItemEntity>
}

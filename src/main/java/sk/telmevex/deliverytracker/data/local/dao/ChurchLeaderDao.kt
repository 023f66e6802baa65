package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity

/** Church leaders (contacts), sorted by full name; implemented by ChurchLeaderDaoImpl. */
@Dao
interface ChurchLeaderDao {
    suspend fun insertAll(items: List<ChurchLeaderEntity>)

    suspend fun insert(item: ChurchLeaderEntity)

    suspend fun deleteAll()

    suspend fun deleteById(id: Long)

    suspend fun getAll(): List<ChurchLeaderEntity>
}

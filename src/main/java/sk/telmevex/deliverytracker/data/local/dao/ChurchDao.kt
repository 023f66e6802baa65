package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow
import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity

/** Churches known on this phone, sorted by name; implemented by ChurchDaoImpl. */
@Dao
interface ChurchDao {
    /** Inserts or replaces each church by id. */
    suspend fun insertAll(churches: List<ChurchEntity>)

    suspend fun deleteAll()

    suspend fun getAll(): List<ChurchEntity>

    suspend fun getById(id: Long): ChurchEntity?

    fun allFlow(): Flow<List<ChurchEntity>>
}

/*
 * Keeps a Room cache of churches in step with the server and hands them out as Church objects.
 * Reads prefer the cache: getChurches goes to the network only when the table is empty, and
 * observeChurches streams table changes. createChurch builds a church with a negative local id
 * plus a create payload, hands both to CreateChurchOperation inside a transaction and then
 * enqueues the sync chain. refreshChurches downloads the list, maps server ids back to local ids
 * through mappedIds, stores the rows and returns what the cache then holds.
 */
package app.sync

import android.util.Log
import androidx.room.withTransaction
import app.delivery.Church
import app.idmap.mappedIds
import app.model.ChurchCreateRequest
import app.sync.work.SyncScheduler
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.dao.ChurchDao
import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity
import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import sk.telmevex.deliverytracker.data.remote.dto.ChurchCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchCreatePayload

class ChurchRepository(
    private val deliveryApi: DeliveryApi,
    val churchDao: ChurchDao,
    val database: DeliveryDatabase,
    private val scheduler: SyncScheduler,
    val gson: Gson
) {

    /**
     * The network is used only when the cache is empty; a non-empty cache is returned as it is, so
     * rows change only after refreshChurches runs.
     */
    suspend fun getChurches(): List<Church> {
        val cached = churchDao.getAll()
        return if (cached.isEmpty()) {
            refreshChurches()
        } else {
            cached.map { entity ->
                entity.toChurch()
            }
        }
    }

    /** The cached churches, re-emitted whenever the table changes. */
    fun observeChurches(): Flow<List<Church>> = churchDao.allFlow().map { churches -> churches.map { it.toChurch() } }

    /**
     * Returns null with no side effects when the trimmed name is empty, as for "  "; otherwise
     * returns the locally built church at once, before any server call.
     */
    suspend fun createChurch(request: ChurchCreateRequest): Church? {
        val name = request.name.trim()
        if (name.isEmpty()) {
            return null
        }

        // Blank optional fields go into the payload as null, while the entity below keeps them as
        // given, with only null turned into an empty string.
        val country = request.country?.takeIf { it.isNotBlank() }
        val district = request.district?.takeIf { it.isNotBlank() }
        val city = request.city?.takeIf { it.isNotBlank() }
        val membersValue = request.membersNumber
        // The clientUid travels with the payload; the local id below comes from a separate UUID.
        val clientUid = UUID.randomUUID().toString()

        val payload = ChurchCreateDto(
            church = ChurchCreatePayload(
                name = name,
                country = country,
                district = district,
                city = city,
                churchMembersNumber = membersValue,
                clientUid = clientUid
            )
        )

        // Local churches get negative ids until the server assigns a real one.
        val rawId = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE
        // Masking the sign bit leaves 0..Long.MAX_VALUE, so negating gives zero or less; zero
        // becomes -1 so the id is always negative. Masked bits of 5 give the id -5.
        val localId = if (rawId == 0L) -1L else -rawId

        val entity = ChurchEntity(
            id = localId,
            name = name,
            city = request.city.orEmpty(),
            country = request.country.orEmpty(),
            district = request.district.orEmpty(),
            membersNumber = membersValue
        )

        // CreateChurchOperation gets the entity, its local id and the payload inside one
        // transaction, and the sync chain is enqueued only after that transaction completes.
        database.withTransaction {
            CreateChurchOperation(entity, localId, payload)
        }

        scheduler.enqueueSyncChain()
        return entity.toChurch()
    }

    /**
     * A missing body, an unexpected JSON value or a network error all end with the cached list
     * being returned; a non-success HTTP code is only logged.
     */
    suspend fun refreshChurches(): List<Church> {
        try {
            val url = buildChurchesUrl()
            val response = deliveryApi.fetchChurches(url)
            if (response.isSuccessful) {
                database.withTransaction {
                    // Throwing here rolls the transaction back and lands in the broad catch below.
                    val body =
                        response.body()
                            ?: throw IllegalStateException("Empty churches response body")
                    val element = body.churches ?: return@withTransaction
                    // The list may come bare or wrapped under "data" or, failing that, "churches";
                    // any other shape gives null and nothing is written.
                    val array = when {
                        element.isJsonArray -> element.asJsonArray
                        element.isJsonObject -> element.asJsonObject.getAsJsonArray("data")
                            ?: element.asJsonObject.getAsJsonArray("churches")
                        else -> null
                    }
                    // A church created on this phone keeps its local id once the server has it.
                    val localIds = mappedIds(database, "church")
                    array?.forEach { item ->
                        if (item.isJsonObject) {
                            val obj = item.asJsonObject
                            val id = obj.getIntOrNull("id")
                            // Items that are not objects or have no parseable id are skipped
                            // without notice.
                            if (id != null) {
                                val entity = ChurchEntity(
                                    id = localIds[id.toLong()] ?: id.toLong(),
                                    name = obj.getStringOrEmpty("name"),
                                    city = obj.getStringOrEmpty("city"),
                                    country = obj.getStringOrEmpty("country"),
                                    district = obj.getStringOrEmpty("district"),
                                    membersNumber = obj.getIntOrNull("church_members_number")
                                )
                                churchDao.insertAll(listOf(entity))
                            }
                        }
                    }
                }
            } else {
                Log.w("ChurchRepository", "refreshChurches failed code=${response.code()}")
            }
            return churchDao.getAll().map { it.toChurch() }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops; the broad catch below
            // would otherwise swallow it.
            throw ex
        } catch (ex: Exception) {
            // Fall back to the cached churches.
        }
        return churchDao.getAll().map { it.toChurch() }
    }

    private fun buildChurchesUrl(): String {
        val base = sk.telmevex.deliverytracker.ServerConfig.baseUrl
        // Adding a slash and then trimming all trailing slashes means both "base" and "base//"
        // become "base" before the path is appended.
        val normalized = if (base.endsWith("/")) base else "$base/"
        return normalized.trimEnd('/') + "/api/v1/churches.json"
    }

    companion object {
        /**
         * Only an absent key or a JSON null gives ""; an array or object value can make asString
         * throw, which refreshChurches catches.
         */
        internal fun JsonObject.getStringOrEmpty(key: String): String {
            val element = get(key)
            return if (element == null || element.isJsonNull) {
                ""
            } else {
                element.asString
            }
        }

        /**
         * Numbers go through asInt, and numeric strings such as "12" parse to 12; "abc", arrays
         * and objects give null because the failure is caught.
         */
        internal fun JsonObject.getIntOrNull(key: String): Int? {
            val element = get(key) ?: return null
            if (element.isJsonNull) {
                return null
            }
            return try {
                if (element.asJsonPrimitive.isNumber) {
                    element.asInt
                } else {
                    element.asString.toIntOrNull()
                }
            } catch (ex: Exception) {
                null
            }
        }

        private fun ChurchEntity.toChurch(): Church =
            Church(
                id = id,
                name = name,
                city = city,
                country = country,
                district = district,
                membersNumber = membersNumber
            )
    }
}

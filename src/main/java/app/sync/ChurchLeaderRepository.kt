/*
 * Keeps church leader contacts in a Room table in step with the delivery API, and queues leaders
 * created on the device for upload. Reads return cached rows at once. They fetch synchronously
 * only when the cache is empty, and otherwise may start a throttled background refresh. A refresh
 * remaps church ids through stored overrides, skips rows with pending outbox creates, upserts the
 * rest and then rereads the table. Creation builds a local entity and an API payload that share
 * one id, runs the create job inside a transaction, then schedules the sync chain.
 */
package app.sync

import android.util.Log
import androidx.room.withTransaction
import app.delivery.Contact
import app.sync.work.SyncScheduler
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.dao.ChurchLeaderDao
import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity
import app.idmap.mappedIds
import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import sk.telmevex.deliverytracker.data.remote.dto.ChurchLeaderCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchLeaderCreatePayload

/**
 * Church leader contacts: cached in Room, refreshed from the API, and created
 * locally through the outbox. A failed fetch falls back to the cached rows.
 */
class ChurchLeaderRepository(
    private val deliveryApi: DeliveryApi,
    val churchLeaderDao: ChurchLeaderDao,
    val database: DeliveryDatabase,
    private val scheduler: SyncScheduler,
    val gson: Gson,
) {
    /** Epoch millis of the last fetch attempt. */
    private var lastSyncMillis = 0L
    /**
     * Runs background refreshes on IO threads; the SupervisorJob keeps one failed refresh from
     * cancelling the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun syncChurchLeaders(): List<Contact> {
        val local = churchLeaderDao.getAll().map { it.toModel() }
        // An empty cache has nothing to show yet, so this call waits for the network.
        if (local.isEmpty()) return fetchChurchLeaders()
        val outboxDao = database.outboxDao()
        // Background refresh at most every 300_000ms while no sync cursor is stored.
        if (outboxDao.metadata("field-sync-cursor") == null &&
            System.currentTimeMillis() - lastSyncMillis > ALL_SYNC_INTERVAL_MS
        ) {
            // The caller gets the cached list at once and does not wait for this job.
            scope.launch(block = SyncAllJob(this))
        }
        return local
    }

    suspend fun fetchChurchLeaders(): List<Contact> {
        val local = churchLeaderDao.getAll().map { it.toModel() }
        // The time is stamped before the request, so failed attempts also hold off the next
        // background refresh.
        lastSyncMillis = System.currentTimeMillis()
        return try {
            val response = deliveryApi.getChurchLeaders()
            if (response.isSuccessful) {
                // Any church id that has an entry in this map is replaced by the mapped value
                // before storing.
                val overrides = mappedIds(database, "church")
                val parsed = parseChurchLeaders(response.body()).map { contact ->
                    val mappedChurchId = overrides[contact.churchId]
                    if (mappedChurchId != null) contact.copy(churchId = mappedChurchId) else contact
                }
                if (parsed.isNotEmpty()) {
                    // Never overwrite rows that still have pending creates.
                    val pendingContactIds = database.outboxDao().pending()
                        .filter { it.kind == "contact" }
                        .map { it.key.removePrefix("contact-").toLong() }
                        .toSet()
                    val rowsToUpsert = parsed.filter { it.id !in pendingContactIds }
                    churchLeaderDao.insertAll(rowsToUpsert.map { it.toEntity() })
                }
                // Rereading the table also returns local-only and pending rows; if the table is
                // still empty, the earlier snapshot is used.
                churchLeaderDao.getAll().map { it.toModel() }.ifEmpty { local }
            } else {
                Log.w(TAG, "getChurchLeaders failed code=${response.code()}")
                local
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of treating it as a fetch
            // error.
            throw error
        } catch (error: Exception) {
            Log.w(TAG, "getChurchLeaders error", error)
            local
        }
    }

    suspend fun createChurchLeader(
        editingContactId: Long?,
        fullName: String,
        phone: String,
        email: String,
        position: String,
        churchId: Long?,
        churchName: String?,
    ): Contact? {
        // A leader needs a nonzero church and a non-blank name; otherwise nothing is stored or
        // queued.
        if (churchId == null || churchId == 0L || fullName.isBlank()) return null
        // New local rows get a random negative id.
        val entityId = editingContactId
            ?: -(UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE).coerceAtLeast(1L)
        // Example: "  Ann  Marie Smith " becomes "Ann Marie Smith", which gives firstName "Ann
        // Marie" and lastName "Smith". A single word such as "Cher" gives firstName null and
        // lastName "Cher".
        val normalized = fullName.trim().replace(Regex("\\s+"), " ")
        val nameParts = normalized.split(" ")
        // The stored full name is only trimmed, so any inner runs of spaces are kept.
        val entity = ChurchLeaderEntity(
            id = entityId,
            fullName = fullName.trim(),
            phone = phone.trim(),
            position = position.trim(),
            churchId = churchId,
            churchName = churchName ?: "",
            email = email.trim(),
        )
        // The clientMutationId reuses the local id, which ties the queued create to this row.
        val dto = ChurchLeaderCreateDto(
            ChurchLeaderCreatePayload(
                firstName = nameParts.takeIf { it.size > 1 }?.dropLast(1)?.joinToString(" "),
                lastName = nameParts.lastOrNull(),
                phone = phone.trim(),
                email = email.trim(),
                churchPosition = position.trim(),
                churchId = churchId,
                clientMutationId = "leader-$entityId",
            ),
        )
        // Pending op and local row in one transaction.
        database.withTransaction {
            ChurchLeaderCreateJob(this, entity, entityId, dto)()
        }
        // The sync chain is scheduled only after the transaction has committed.
        scheduler.enqueueSyncChain()
        return entity.toModel()
    }

    companion object {
        private const val TAG = "ChurchLeaderRepo"
        private const val ALL_SYNC_INTERVAL_MS = 300_000L

        /**
         * Accepts a bare array or an object holding a "data" or "church_leaders" array, checked in
         * that order; any other shape yields an empty list.
         */
        internal fun parseChurchLeaders(element: JsonElement?): List<Contact> {
            if (element == null || element.isJsonNull) return emptyList()
            val items: JsonArray? = when {
                element.isJsonArray -> element.asJsonArray
                element.isJsonObject && element.asJsonObject.has("data") &&
                    element.asJsonObject["data"].isJsonArray ->
                    element.asJsonObject.getAsJsonArray("data")
                element.isJsonObject && element.asJsonObject.has("church_leaders") &&
                    element.asJsonObject["church_leaders"].isJsonArray ->
                    element.asJsonObject.getAsJsonArray("church_leaders")
                else -> null
            }
            if (items == null) return emptyList()
            val result = mutableListOf<Contact>()
            for (item in items) {
                // Items that are not objects, that lack a parseable id, or that end up with a
                // blank name are skipped rather than failing the whole list.
                if (item == null || item.isJsonNull || !item.isJsonObject) continue
                val obj = item.asJsonObject
                val id = obj.getOptionalLong("id") ?: continue
                // A blank full_name falls back to first_name + last_name.
                val fullName = obj.getStringOrEmpty("full_name")
                    .ifBlank {
                        listOf(obj.getStringOrEmpty("first_name"), obj.getStringOrEmpty("last_name"))
                            .filter { it.isNotBlank() }
                            .joinToString(" ")
                    }
                    .trim()
                if (fullName.isBlank()) continue
                // The church id comes first from the nested church object, then from church_id,
                // then churchId, and defaults to 0.
                val church = obj["church"]?.takeIf { it.isJsonObject }?.asJsonObject
                result.add(
                    Contact(
                        id = id,
                        fullName = fullName,
                        phone = obj.getStringOrEmpty("phone").trim(),
                        position = obj.getStringOrEmpty("church_position").trim(),
                        churchId = church?.getOptionalLong("id")
                            ?: obj.getOptionalLong("church_id")
                            ?: obj.getOptionalLong("churchId")
                            ?: 0L,
                        churchName = church?.getStringOrEmpty("name")
                            ?: obj.getStringOrEmpty("church_name"),
                        email = obj.getStringOrEmpty("email").ifBlank {
                            obj.getStringOrEmpty("email_address")
                        }.trim(),
                    ),
                )
            }
            return result
        }

        private fun JsonObject.getOptionalLong(key: String): Long? {
            val value = get(key)
            if (value == null || value.isJsonNull) return null
            return try {
                // Numbers are read directly and strings are parsed, so "42" gives 42 and "abc"
                // gives null. Arrays or objects fail asJsonPrimitive and also give null.
                if (value.asJsonPrimitive.isNumber) value.asLong else value.asString.toLongOrNull()
            } catch (error: Exception) {
                null
            }
        }

        private fun JsonObject.getStringOrEmpty(key: String): String {
            val value = get(key)
            // An object or array value makes asString throw, and that exception is not caught
            // inside the parser.
            return if (value == null || value.isJsonNull) "" else value.asString
        }
    }
}

/**
 * Field-for-field copy, the mirror of toEntity below.
 */
private fun ChurchLeaderEntity.toModel(): Contact = Contact(
    id = id,
    fullName = fullName,
    phone = phone,
    position = position,
    churchId = churchId,
    churchName = churchName,
    email = email,
)

private fun Contact.toEntity(): ChurchLeaderEntity = ChurchLeaderEntity(
    id = id,
    fullName = fullName,
    phone = phone,
    position = position,
    churchId = churchId,
    churchName = churchName,
    email = email,
)

/*
 * Loads the equipment catalogue and per-delivery equipment quantities from the API, keeps Room
 * copies of both, and falls back to those copies whenever the network call fails or is refused.
 * Remote ids go through the "item" id map before they are stored, so server ids line up with ids
 * already used locally. loadItems serves the cache first and may start syncItems in a background
 * scope. createItem writes a negative local id inside a transaction and then enqueues the sync
 * chain. A companion parser accepts several response shapes.
 */
package app.sync

import android.util.Log
import androidx.room.withTransaction
import app.delivery.DeliveryEquipmentQuantity
import app.delivery.EquipmentItem
import app.idmap.mappedIds
import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import app.sync.work.SyncScheduler
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemQuantityCacheDao
import sk.telmevex.deliverytracker.data.local.dao.EquipmentItemDao
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity
import sk.telmevex.deliverytracker.data.local.entity.EquipmentItemEntity
import sk.telmevex.deliverytracker.data.remote.dto.ItemCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.ItemCreatePayload
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EquipmentRepository
@Inject
constructor(
    private val deliveryApi: DeliveryApi,
    val equipmentItemDao: EquipmentItemDao,
    private val deliveryItemQuantityCacheDao: DeliveryItemQuantityCacheDao,
    val database: DeliveryDatabase,
    private val scheduler: SyncScheduler,
    val gson: Gson,
    equipmentOutbox: EquipmentQuantityRepository,
) {
    // SupervisorJob keeps one failed background refresh from cancelling the scope for later
    // launches; IO dispatcher because the work is network and database.
    private val scope = kotlinx.coroutines.CoroutineScope(
        kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO
    )
    suspend fun loadItems(): List<EquipmentItem> {
        val cached = equipmentItemDao.getAll().map { EquipmentItem(it.id, it.name, it.category) }
        // An empty cache means there is nothing to show, so the caller waits for a full sync
        // instead of getting an empty list.
        if (cached.isEmpty()) return syncItems()
        // Stale-while-revalidate: show cache immediately, refresh in background
        if (database.outboxDao().metadata("field-sync-cursor") == null &&
            System.currentTimeMillis() - lastSyncMillis > 300_000L) {
            scope.launch { syncItems() }
        }
        return cached
    }

    // Set at the start of syncItems even when that sync fails, so failed attempts also hold back
    // background refreshes for five minutes.
    private var lastSyncMillis = 0L

    suspend fun syncItems(): List<EquipmentItem> {
        lastSyncMillis = System.currentTimeMillis()
        val cached = equipmentItemDao.getAll().map { EquipmentItem(it.id, it.name, it.category) }
        try {
            val response = deliveryApi.getItems()
            if (!response.isSuccessful) {
                Log.w("EquipmentRepository", "getItems failed code=" + response.code())
                return cached
            }
            // Ids found as keys in this map are replaced by their mapped value; ids not in the map
            // are kept as they are.
            val map = mappedIds(database, "item")
            val remoteItems =
                parseEquipmentItems(response.body())
                    .map { it.copy(id = map[it.id] ?: it.id) }
            // An empty remote list leaves the table untouched, so items already cached are never
            // removed here.
            if (remoteItems.isNotEmpty()) {
                equipmentItemDao.insertAll(
                    remoteItems.map { EquipmentItemEntity(it.id, it.name, it.category) }
                )
            }
            val fresh =
                equipmentItemDao.getAll().map { EquipmentItem(it.id, it.name, it.category) }
            // The result is re-read from the table, so it includes local rows the server did not
            // return.
            return if (fresh.isNotEmpty()) fresh else cached
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("EquipmentRepository", "getItems error", e)
            return cached
        }
    }

    suspend fun createItem(name: String, category: String): EquipmentItem? {
        val trimmedName = name.trim()
        if (trimmedName.isBlank()) return null
        // Masking with Long.MAX_VALUE clears the sign bit and coerceAtLeast(1) avoids zero, so the
        // negation is always in -Long.MAX_VALUE..-1. For example, masked bits of 0 give -1.
        val localId = -(UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE).coerceAtLeast(1L)
        val trimmedCategory = category.trim()
        val payload =
            ItemCreatePayload(
                name = trimmedName,
                category = trimmedCategory.takeIf(String::isNotBlank),
                clientMutationId = UUID.randomUUID().toString(),
            )
        val dto = ItemCreateDto(payload)
        val item = EquipmentItem(localId, trimmedName, trimmedCategory)
        // The item and its create operation are written together in one transaction, and only then
        // is sync enqueued.
        database.withTransaction {
            itemCreateOperation(item, localId, dto)
        }
        scheduler.enqueueSyncChain()
        return item
    }

    suspend fun fetchDeliveryItems(deliveryId: Long): List<DeliveryEquipmentQuantity> {
        val cached =
            deliveryItemQuantityCacheDao.getByDeliveryId(deliveryId).map {
                DeliveryEquipmentQuantity(it.deliveryItemId, it.itemId, it.quantity)
            }
        try {
            val response = deliveryApi.getDeliveryItems(deliveryId)
            if (!response.isSuccessful) {
                Log.w("EquipmentRepository", "getDeliveryItems failed code=" + response.code())
                return cached
            }
            val map = mappedIds(database, "item")
            val fresh =
                parseDeliveryItems(response.body())
                    .map { it.copy(itemId = map[it.itemId] ?: it.itemId) }
            // Unlike syncItems, the delivery's cache is cleared before the insert, so a successful
            // empty response empties it and returns an empty list.
            deliveryItemQuantityCacheDao.deleteByDeliveryId(deliveryId)
            if (fresh.isNotEmpty()) {
                deliveryItemQuantityCacheDao.insertAll(
                    fresh.map {
                        DeliveryItemQuantityCacheEntity(
                            deliveryId,
                            it.deliveryItemId,
                            it.itemId,
                            it.quantity,
                        )
                    }
                )
            }
            return deliveryItemQuantityCacheDao.getByDeliveryId(deliveryId).map {
                DeliveryEquipmentQuantity(it.deliveryItemId, it.itemId, it.quantity)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("EquipmentRepository", "getDeliveryItems error", e)
            return cached
        }
    }

    private companion object {
        fun parseEquipmentItems(json: JsonElement?): List<EquipmentItem> {
            if (json == null || json.isJsonNull) return emptyList()
            val array =
                when {
                    json.isJsonArray -> json.asJsonArray
                    json.isJsonObject && json.asJsonObject.get("data")?.isJsonArray == true ->
                        json.asJsonObject.getAsJsonArray("data")
                    else -> return emptyList()
                }
            val items = mutableListOf<EquipmentItem>()
            array.forEach { el ->
                if (el == null || el.isJsonNull) return@forEach
                // Each element may be the item itself or an object wrapping it under "data" or
                // "item". "data" is checked first.
                val o =
                    when {
                        el.isJsonObject && el.asJsonObject.get("data")?.isJsonObject == true ->
                            el.asJsonObject.getAsJsonObject("data")
                        el.isJsonObject && el.asJsonObject.get("item")?.isJsonObject == true ->
                            el.asJsonObject.getAsJsonObject("item")
                        el.isJsonObject -> el.asJsonObject
                        else -> return@forEach
                    }
                val id = readLong(o, "id") ?: return@forEach
                val name = o.get("name")?.takeIf { !it.isJsonNull }?.asString.orEmpty().trim()
                // Elements with a missing id or a blank name are dropped. The name is trimmed but
                // the category is not.
                if (name.isNotBlank()) {
                    val category = o.get("category")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                    items.add(EquipmentItem(id, name, category))
                }
            }
            return items
        }

        fun parseDeliveryItems(json: JsonElement?): List<DeliveryEquipmentQuantity> {
            if (json == null || json.isJsonNull) return emptyList()
            val array =
                when {
                    json.isJsonArray -> json.asJsonArray
                    json.isJsonObject && json.asJsonObject.get("data")?.isJsonArray == true ->
                        json.asJsonObject.getAsJsonArray("data")
                    json.isJsonObject && json.asJsonObject.get("delivery_items")?.isJsonArray == true ->
                        json.asJsonObject.getAsJsonArray("delivery_items")
                    else -> return emptyList()
                }
            val items = mutableListOf<DeliveryEquipmentQuantity>()
            array.forEach { el ->
                if (!el.isJsonObject) return@forEach
                val o = el.asJsonObject
                // The item id comes from a nested "item" object's "id", else from "item_id"; if
                // neither parses, the row is skipped.
                val itemId =
                    (o.get("item")?.takeIf { it.isJsonObject }?.asJsonObject?.let {
                        readLong(it, "id")
                    } ?: readLong(o, "item_id")) ?: return@forEach
                // The quantity falls back to "amount" and then to 0. The row's own "id" may be
                // null.
                val qty = readInt(o, "quantity") ?: readInt(o, "amount") ?: 0
                val id = readLong(o, "id")
                items.add(DeliveryEquipmentQuantity(id, itemId, qty))
            }
            return items
        }

        fun readLong(json: JsonObject, key: String): Long? {
            val el = json.get(key) ?: return null
            if (el.isJsonNull) return null
            return runCatching {
                // A number is read directly, and a string is parsed, so "42" gives 42 and "4x"
                // gives null. A boolean's string does not parse and gives null. An object or array
                // makes asJsonPrimitive throw, and runCatching turns that into null.
                if (el.asJsonPrimitive.isNumber) el.asLong else el.asString.toLongOrNull()
            }
                .getOrNull()
        }

        fun readInt(json: JsonObject, key: String): Int? {
            val el = json.get(key) ?: return null
            if (el.isJsonNull) return null
            return runCatching {
                // Same rules as readLong, but parsed as Int, so a string such as "3000000000" that
                // is beyond the Int range gives null.
                if (el.asJsonPrimitive.isNumber) el.asInt else el.asString.toIntOrNull()
            }
                .getOrNull()
        }
    }
}

/*
 * Stores equipment quantities offline and reports them merged. enqueueEquipmentItem writes the
 * item row and outbox entry in one transaction, then asks the scheduler to sync.
 * loadEquipmentQuantities starts from cached server quantities and overlays the pending outbox
 * entries.
 */
package app.sync

import androidx.room.withTransaction
import app.sync.work.SyncScheduler
import com.google.gson.Gson
import com.google.gson.JsonObject
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

class EquipmentQuantityRepository(val database: DeliveryDatabase, val scheduler: SyncScheduler, val gson: Gson) {

    suspend fun enqueueEquipmentItem(deliveryLocalId: String, equipmentItemId: Long, quantity: Int, deliveryItemId: Long?) {
        database.withTransaction {
            equipmentDeliveryItemInsert(equipmentItemId, deliveryLocalId, deliveryItemId, quantity)
        }
        // Sync is scheduled only after the transaction returns, so the queued operation is already
        // committed when it runs.
        scheduler.enqueueSyncChain()
    }

    suspend fun loadEquipmentQuantities(deliveryLocalId: String, deliveryId: Long?): Map<Long, Int> {
        // With a null deliveryId there is no cache lookup, and the result comes only from pending
        // operations.
        val cached = deliveryId?.let { database.deliveryItemQuantityCacheDao().getByDeliveryId(it) }.orEmpty()
        val result = cached.associate { item -> item.itemId to item.quantity }.toMutableMap()
        database.outboxDao().pending().filter { operation ->
            operation.kind == "equipment" && operation.deliveryLocalId == deliveryLocalId
        }.forEach { operation ->
            val payload = gson.fromJson(operation.payload, JsonObject::class.java)
            // A pending entry replaces the cached value for the same item. For example, cached 3
            // and pending 5 give 5.
            result[payload.get("item_id").asLong] = payload.get("quantity").asInt
        }
        return result
    }
}

/*
 * Records an equipment quantity for a delivery. It inserts a pending delivery item row and queues
 * an "equipment" outbox operation whose JSON payload carries the item id, quantity and delivery
 * item id.
 */
package app.sync

import app.delivery.SyncState
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity

internal suspend fun EquipmentQuantityRepository.equipmentDeliveryItemInsert(equipmentItemId: Long, deliveryLocalId: String, deliveryItemId: Long?, quantity: Int) {
    // Loads every equipment item and searches in memory. If the id is unknown, the name falls back
    // to, for example, "Item #7".
    val itemName = database.equipmentItemDao().getAll().firstOrNull { equipment -> equipment.id == equipmentItemId }?.name ?: "Item #$equipmentItemId"
    // The row id is built from the delivery and the equipment item, for example "d1-equipment-7".
    database.deliveryItemDao().insert(DeliveryItemEntity("$deliveryLocalId-equipment-$equipmentItemId", deliveryLocalId, deliveryItemId, itemName, quantity, "", null, SyncState.PENDING))
    // loadEquipmentQuantities reads back the "item_id" and "quantity" keys of this payload.
    database.outboxDao().put(PendingOperationEntity("equipment-$deliveryLocalId-$equipmentItemId", "equipment", gson.toJson(mapOf("item_id" to equipmentItemId, "quantity" to quantity, "delivery_item_id" to deliveryItemId)), deliveryLocalId, System.nanoTime()))
}

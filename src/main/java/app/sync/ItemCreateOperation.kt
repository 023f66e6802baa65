/*
 * Saves a new equipment item locally and queues an "item_create" outbox operation that carries the
 * DTO serialized with Gson.
 */
package app.sync

import app.delivery.EquipmentItem
import sk.telmevex.deliverytracker.data.local.entity.EquipmentItemEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.remote.dto.ItemCreateDto

internal suspend fun EquipmentRepository.itemCreateOperation(equipmentDraft: EquipmentItem, localItemId: Long, dto: ItemCreateDto) {
    equipmentItemDao.insert(EquipmentItemEntity(equipmentDraft.id, equipmentDraft.name, equipmentDraft.category))
    // The delivery id is null because the operation belongs to the item itself and not to any
    // delivery.
    database.outboxDao().put(PendingOperationEntity("item-create-$localItemId", "item_create", gson.toJson(dto), null, System.nanoTime()))
}

/*
 * Saves a new church locally and queues its creation in the outbox under "church-create-<tempId>",
 * with the DTO serialized as JSON.
 */
package app.sync

import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.remote.dto.ChurchCreateDto

suspend fun ChurchRepository.CreateChurchOperation(entity: ChurchEntity, tempId: Long, dto: ChurchCreateDto) {
    // The insert comes first, so the church shows locally before sync sends it.
    churchDao.insertAll(listOf(entity))
    database.outboxDao().put(
        PendingOperationEntity(
            key = "church-create-$tempId",
            kind = "church_create",
            payload = gson.toJson(dto),
            deliveryLocalId = null,
            revision = System.nanoTime(),
        )
    )
}

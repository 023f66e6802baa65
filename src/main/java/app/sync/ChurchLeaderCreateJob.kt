/*
 * Saves a new church leader locally and queues its creation for sync. The leader row is inserted
 * first, then an outbox entry keyed contact-<contactId> is added, carrying the DTO serialized with
 * the repository's Gson and a System.nanoTime() stamp.
 */
package app.sync

import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.remote.dto.ChurchLeaderCreateDto

class ChurchLeaderCreateJob(
    private val service: ChurchLeaderRepository,
    private val leader: ChurchLeaderEntity,
    private val contactId: Long,
    private val dto: ChurchLeaderCreateDto
) : suspend () -> Unit {
    override suspend fun invoke() {
        service.churchLeaderDao.insert(leader)
        service.database.outboxDao().put(
            PendingOperationEntity(
                "contact-$contactId",
                "contact",
                service.gson.toJson(dto),
                null,
                System.nanoTime()
            )
        )
    }
}

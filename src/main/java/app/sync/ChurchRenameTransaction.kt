/*
 * Renames a church whose creation is still queued. The pending church-create outbox entry gets the
 * trimmed name in its payload, and the previous entry is kept as metadata. The local church row
 * and every delivery of that church take the new name and go back to PENDING sync.
 */
package app.sync

import app.delivery.SyncState
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

class ChurchRenameTransaction(
    private val churchId: Long,
    private val repository: SyncStatusMonitor,
    private val newName: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val database = repository.database
        val church = checkNotNull(database.churchDao().getById(churchId))
        // singleOrNull yields null when there are zero or several matching entries, so either case
        // fails here with IllegalStateException.
        val pending = checkNotNull(
            database.outboxDao().pending()
                .singleOrNull { it.key == "church-create-$churchId" }
        ) { "This church is no longer waiting to be created." }
        val payload = JsonParser.parseString(pending.payload).asJsonObject
        payload.getAsJsonObject("church").addProperty("name", newName.trim())
        // The backup key includes the old revision, so each rename keeps its own copy instead of
        // overwriting an earlier one.
        database.outboxDao().putMetadata(
            SyncMetadataEntity(
                key = "church-original-create-${churchId}-${pending.revision}",
                value = repository.gson.toJson(pending)
            )
        )
        // The revision always rises: with an old revision of 500 and a nanoTime of 400, it becomes
        // 501. The updatedAtLocal value below follows the same rule.
        database.outboxDao().put(
            pending.copy(
                payload = payload.toString(),
                revision = maxOf(System.nanoTime(), pending.revision + 1),
                lastError = null
            )
        )
        database.churchDao().insertAll(listOf(church.copy(name = newName.trim())))
        database.deliveryDao().getAllDeliveries().first().filter { it.churchId == churchId }.forEach { delivery ->
            database.deliveryDao().update(
                delivery.copy(
                    churchName = newName.trim(),
                    syncState = SyncState.PENDING,
                    lastSyncError = null,
                    updatedAtLocal = maxOf(System.currentTimeMillis(), delivery.updatedAtLocal + 1)
                )
            )
        }
    }
}

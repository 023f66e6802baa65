/*
 * Returns the stored client id, or creates a random UUID on first use and saves it.
 */
package app.sync2

import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity
import java.util.UUID

suspend fun DeliverySync.loadClientId(): String {
    val dao = database.outboxDao()
    val currentId = dao.metadata("field-client-id")
    if (currentId != null) return currentId
    val newId = UUID.randomUUID().toString()
    database.outboxDao().putMetadata(SyncMetadataEntity("field-client-id", newId))
    return newId
}

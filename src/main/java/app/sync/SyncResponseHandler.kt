/*
 * Applies a successful backend response to local data for one outbox operation, then completes
 * that operation. The remote id is read from the response body. Contact operations store it as
 * metadata and rekey the local contact. Equipment operations cache the quantity and mark the
 * matching delivery item synced. Local rows are rewritten only while the outbox still holds this
 * exact key and revision. Any error thrown escapes before completion and leaves the entry in the
 * outbox.
 */
package app.sync

import app.delivery.SyncState
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Response
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

class SyncResponseHandler(
    private val repository: DeliverySyncManager,
    private val response: Response<JsonElement>,
    private val operation: PendingOperationEntity,
) {

    suspend fun handle() {
        val db = repository.database
        val remoteId = repository.extractDeliveryId(response.body())

        when (operation.kind) {
            "contact" -> {
                // The key contact-12 gives local id 12; a key without a numeric suffix throws
                // NumberFormatException.
                val localId = operation.key
                    .removePrefix("contact-")
                    .toLong()

                // Stored before any rewrite, so the local-to-remote mapping exists even if the
                // contact row is not replaced.
                val syncMetadata = SyncMetadataEntity(
                    "contact-remote-$localId",
                    remoteId?.toString()
                        ?: error("Contact response missing ID"),
                )
                db.outboxDao().putMetadata(syncMetadata)

                if (hasMatchingPending(db)) {
                    db.churchLeaderDao().getAll()
                        .firstOrNull { it.id == localId }
                        ?.let { contact ->
                            remoteId?.let { id ->
                                db.churchLeaderDao().deleteById(localId)
                                db.churchLeaderDao().insert(
                                    contact.copy(
                                        id,
                                    )
                                )
                            }
                        }
                }
            }

            "equipment" -> {
                remoteId ?: error("Equipment response missing ID")
                val deliveryId = operation.deliveryLocalId
                    ?: error("Missing delivery association")

                val remoteDeliveryId = db.deliveryDao()
                    .getById(deliveryId)
                    ?.remoteId
                    ?: error("Missing delivery association")

                val payload = repository.gson.fromJson(
                    operation.payload,
                    JsonObject::class.java
                )

                // A missing item_id or quantity field fails here on access, before anything is
                // cached.
                val itemId = payload["item_id"].asLong

                db.deliveryItemQuantityCacheDao().insert(
                    DeliveryItemQuantityCacheEntity(
                        remoteDeliveryId,
                        remoteId,
                        itemId,
                        payload["quantity"].asInt,
                    )
                )

                if (hasMatchingPending(db)) {
                    // Delivery 5 with item 9 gives 5-equipment-9, the local id looked up among
                    // that delivery's items.
                    val localItemId =
                        "${deliveryId}-equipment-$itemId"

                    db.deliveryItemDao()
                        .getByDeliveryIdList(deliveryId)
                        .firstOrNull { it.localId == localItemId }
                        ?.let { item ->
                            db.deliveryItemDao().update(
                                item.copy(
                                    remoteId = remoteId,
                                    syncState = SyncState.SYNCED,
                                )
                            )
                        }
                }
            }
        }

        // Kinds other than contact and equipment reach this line directly and are completed
        // without local changes.
        db.outboxDao().complete(operation.key, operation.revision)
    }

    private suspend fun hasMatchingPending(
        db: DeliveryDatabase,
    ): Boolean =
        db.outboxDao().pending().any {
            // A different revision under the same key makes this false, which leaves local rows
            // untouched.
            it.key == operation.key &&
                    it.revision == operation.revision
        }
}

/*
 * Turns local database rows into SyncEntry records for a sync status list, and maps a stored
 * delivery with its child rows to a Delivery model. buildSyncEntries emits entries in a fixed
 * order: unsynced or failed deliveries, then every pending operation, then unsynced attachments.
 * Attachment entries read byte counts and errors from media-transfer JSON kept in the metadata
 * rows.
 */
package app.sync

import app.delivery.Delivery
import app.delivery.SyncState
import com.google.gson.JsonParser
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity
import sk.telmevex.deliverytracker.data.transfer.MediaTransferState

internal object SyncPlanner {
    fun buildSyncEntries(
        monitor: SyncStatusMonitor,
        localDeliveries: List<DeliveryEntity>,
        attachments: List<AttachmentEntity>,
        pendingOperations: List<PendingOperationEntity>,
        metadata: List<SyncMetadataEntity>,
    ): List<SyncEntry> {
        val gson = monitor.gson
        // If metadata keys repeat, associate keeps the later row's value.
        val meta = metadata.associate { it.key to it.value }
        return buildList {
            // A delivery marked SYNCED is still listed when it keeps a lastSyncError.
            localDeliveries
                .filter { it.syncState != SyncState.SYNCED || it.lastSyncError != null }
                .forEach {
                    add(
                        SyncEntry(
                            key = "delivery-${it.localId}",
                            kind = "delivery",
                            title = it.churchName,
                            detail = it.deliveredBy,
                            deliveryId = it.localId,
                            error = it.lastSyncError,
                        ),
                    )
                }

            pendingOperations.forEach {
                // The title comes from payload.church.name; an unparsable payload yields null
                // through runCatching, and a missing field ends the chain at null, so the title
                // falls back to the kind with underscores as spaces, e.g. church_create becomes
                // church create.
                val church = runCatching { JsonParser.parseString(it.payload).asJsonObject }.getOrNull()
                    ?.getAsJsonObject("church")
                    ?.get("name")
                    ?.asString
                add(
                    SyncEntry(
                        key = it.key,
                        kind = it.kind,
                        title = church ?: it.kind.replace('_', ' '),
                        detail = it.lastError.orEmpty(),
                        deliveryId = it.deliveryLocalId,
                        error = it.lastError,
                        // Church creations carry the local church id in their key
                        churchId = if (it.kind == "church_create") {
                            // A key like church-create-42 gives churchId 42; a non-numeric rest
                            // gives null.
                            it.key.removePrefix("church-create-").toLongOrNull()
                        } else {
                            null
                        },
                    ),
                )
            }

            // Without a media-transfer-<localId> entry, a default MediaTransferState is used.
            attachments
                .filter { it.syncState != SyncState.SYNCED }
                .forEach { localAttachment ->
                    val transfer = meta["media-transfer-${localAttachment.localId}"]
                        ?.let { gson.fromJson(it, MediaTransferState::class.java) }
                        ?: MediaTransferState()
                    // Used only for the church name; an attachment whose delivery is not in the
                    // list gets an empty detail.
                    val delivery = localDeliveries.firstOrNull { it.localId == localAttachment.deliveryLocalId }
                    // The title drops everything up to the first double underscore, so
                    // x__photo.jpg shows as photo.jpg, while a name without one is kept whole;
                    // total prefers a positive transfer byteSize over the file size.
                    add(
                        SyncEntry(
                            key = "media-${localAttachment.localId}",
                            kind = "media",
                            title = localAttachment.fileName.substringAfter("__", localAttachment.fileName),
                            detail = delivery?.churchName.orEmpty(),
                            deliveryId = localAttachment.deliveryLocalId,
                            progress = localAttachment.uploadProgress,
                            bytes = transfer.confirmedBytes,
                            total = transfer.byteSize.takeIf { it > 0 } ?: localAttachment.fileSize,
                            error = transfer.lastError ?: if (localAttachment.syncState == SyncState.ERROR) {
                                "Upload failed; original retained on this phone."
                            } else {
                                // A transfer error wins over the ERROR-state message; other
                                // unsynced states show no error.
                                null
                            },
                        ),
                    )
                }
        }
    }

    fun buildDeliveryModel(
        owner: DeliveryRepository,
        localDelivery: DeliveryEntity?,
        items: List<DeliveryItemEntity>,
        attachments: List<AttachmentEntity>,
        audioAnswers: List<AudioAnswerEntity>,
    ): Delivery? {
        // A null delivery gives null; otherwise each child row goes through toModel and, with the
        // entity, into toDeliveryModel in DeliveryRepository's scope.
        return localDelivery?.let { entity ->
            with(DeliveryRepository) {
                toDeliveryModel(
                    entity,
                    items.map { it.toModel() },
                    attachments.map { it.toModel() },
                    audioAnswers.map { it.toModel() },
                )
            }
        }
    }
}

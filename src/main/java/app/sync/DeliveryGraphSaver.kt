/*
 * Saves a delivery request and its items, attachments and audio answers to local storage. The
 * delivery row is built from every request field and then adjusted against the row already stored
 * under the same local id. Each child list is then compared by local id with the children stored
 * for that delivery, and children already present are left as stored. Enum fields are converted by
 * constant name between the request and entity types.
 */
package app.sync

import app.delivery.Delivery as SaveDeliveryRequest
import app.data.model.AudioAnswerType
import app.delivery.SyncState
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity

internal class DeliveryGraphSaver(
    private val repo: DeliveryRepository,
    private val request: SaveDeliveryRequest,
) {
    suspend fun save() {
        // Read before the write so the stored remote id, creation time and update counter carry
        // over; null means nothing is stored under this local id yet, and the request values are
        // used.
        val existing = repo.deliveryDao.getById(request.localId)
        // The update counter never goes backwards: a stored 500 with a request value of 300 gives
        // 501, a request value of 900 gives 900, and with no stored row it becomes at least 1.
        repo.deliveryDao.insert(
            DeliveryEntity(
                localId = request.localId,
                remoteId = request.remoteId,
                churchName = request.churchName,
                churchId = request.churchId,
                gpsLocationText = request.gpsLocationText,
                city = request.city,
                district = request.district,
                country = request.country,
                gpsLatitude = request.gpsLatitude,
                gpsLongitude = request.gpsLongitude,
                churchMembersCount = request.churchMembersCount,
                deliveredBy = request.deliveredBy,
                deliveredAt = request.deliveredAt,
                notesText = request.notesText,
                installationType = request.installationType,
                operationalStatus = request.operationalStatus,
                installationNotes = request.installationNotes,
                trainingScope = request.trainingScope,
                trainingStatus = request.trainingStatus,
                storageOptions = request.storageOptions,
                securityNotes = request.securityNotes,
                instructionProvided = request.instructionProvided,
                notesAudioLocalPath = request.notesAudioLocalPath,
                syncState = SyncState.valueOf(request.syncState.name),
                lastSyncError = request.lastSyncError,
                createdAtLocal = request.createdAtLocal,
                updatedAtLocal = request.updatedAtLocal,
                deviceId = request.deviceId,
                gpsAccuracyMeters = request.gpsAccuracyMeters,
                gpsCapturedAt = request.gpsCapturedAt,
                gpsStatus = request.gpsStatus,
            ).copy(
                // Keep the stored remote id and creation time; always bump the local update counter.
                remoteId = existing?.remoteId ?: request.remoteId,
                createdAtLocal = existing?.createdAtLocal ?: request.createdAtLocal,
                updatedAtLocal = maxOf(request.updatedAtLocal, (existing?.updatedAtLocal ?: 0L) + 1L),
            )
        )

        // Only children that are not stored yet are inserted.
        val existingItems = repo.deliveryItemDao.getByDeliveryIdList(request.localId)
        // Matching is by local id alone, so an item already stored keeps its stored fields even
        // when the request carries different ones.
        val knownItemIds = existingItems.map { it.localId }.toSet()
        // SyncState.valueOf throws IllegalArgumentException for a name it lacks, and by then the
        // delivery row is already written.
        request.items.filter { it.localId !in knownItemIds }.forEach { item ->
            repo.deliveryItemDao.insert(
                DeliveryItemEntity(
                    localId = item.localId,
                    deliveryLocalId = item.deliveryLocalId,
                    remoteId = item.remoteId,
                    itemName = item.itemName,
                    quantity = item.quantity,
                    condition = item.condition,
                    notes = item.notes,
                    syncState = SyncState.valueOf(item.syncState.name),
                )
            )
        }

        // Attachments use DeliveryRepository's toEntity extension, the same conversion
        // AttachmentReconciler applies to drafts.
        val existingAttachments = repo.attachmentDao.getByDeliveryIdList(request.localId)
        val knownAttachmentIds = existingAttachments.map { it.localId }.toSet()
        request.attachments.filter { it.localId !in knownAttachmentIds }.forEach { attachment ->
            repo.attachmentDao.insert(with(DeliveryRepository) { attachment.toEntity() })
        }

        // Audio answers also map transcriptionStatus by constant name into AudioAnswerType, so
        // each status name must exist there.
        val existingAudioAnswers = repo.audioAnswerDao.getByDeliveryIdList(request.localId)
        val knownAudioAnswerIds = existingAudioAnswers.map { it.localId }.toSet()
        request.audioAnswers.filter { it.localId !in knownAudioAnswerIds }.forEach { audioAnswer ->
            repo.audioAnswerDao.insert(
                AudioAnswerEntity(
                    localId = audioAnswer.localId,
                    deliveryLocalId = audioAnswer.deliveryLocalId,
                    remoteId = audioAnswer.remoteId,
                    fieldName = audioAnswer.fieldName,
                    localPath = audioAnswer.localPath,
                    durationMs = audioAnswer.durationMs,
                    transcription = audioAnswer.transcription,
                    transcriptionStatus = AudioAnswerType.valueOf(audioAnswer.transcriptionStatus.name),
                    syncState = SyncState.valueOf(audioAnswer.syncState.name),
                )
            )
        }
    }
}

/*
 * Maps attachment rows between the DAO entity and the AttachmentDraft model so upload code can
 * work on drafts and write them back. Both directions copy every field one by one. Only syncState
 * is converted, by matching the enum constant name. A new field must be added to both mappings, or
 * it will be dropped on the round trip.
 */
package app.sync

import app.delivery.SyncState
import app.delivery.AttachmentDraft
import sk.telmevex.deliverytracker.data.local.dao.AttachmentDao
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity

class AttachmentRepository(val attachmentDao: AttachmentDao) {

    /**
     * Selects attachments that still need uploading: PENDING, ERROR and UPLOADING. UPLOADING rows
     * are included, so an upload that was cut off mid-transfer is offered again.
     */
    suspend fun getPendingUploads(): List<AttachmentDraft> {
        return attachmentDao
            .getPendingUploadList(
                listOf(
                    SyncState.PENDING,
                    SyncState.ERROR,
                    SyncState.UPLOADING,
                ),
            ).map { attachment ->
                AttachmentDraft(
                    localId         = attachment.localId,
                    deliveryLocalId = attachment.deliveryLocalId,
                    remoteId        = attachment.remoteId,
                    localPath       = attachment.localPath,
                    mimeType        = attachment.mimeType,
                    fileName        = attachment.fileName,
                    fileSize        = attachment.fileSize,
                    checksum        = attachment.checksum,
                    uploadProgress  = attachment.uploadProgress,
                    syncState       = app.delivery.SyncState.valueOf(attachment.syncState.name),
                    gpsLatitude     = attachment.gpsLatitude,
                    gpsLongitude    = attachment.gpsLongitude,
                    gpsAccuracyMeters = attachment.gpsAccuracyMeters,
                    gpsCapturedAt   = attachment.gpsCapturedAt,
                    gpsStatus       = attachment.gpsStatus,
                    capturedAt      = attachment.capturedAt,
                )
            }
    }

    /**
     * Writes every field of the draft back over the existing row with the same localId, including
     * progress and sync state.
     */
    suspend fun updateAttachment(attachment: AttachmentDraft) {
        attachmentDao.update(
            AttachmentEntity(
                localId         = attachment.localId,
                deliveryLocalId = attachment.deliveryLocalId,
                remoteId        = attachment.remoteId,
                localPath       = attachment.localPath,
                mimeType        = attachment.mimeType,
                fileName        = attachment.fileName,
                fileSize        = attachment.fileSize,
                checksum        = attachment.checksum,
                uploadProgress  = attachment.uploadProgress,
                syncState       = SyncState.valueOf(attachment.syncState.name),
                gpsLatitude     = attachment.gpsLatitude,
                gpsLongitude    = attachment.gpsLongitude,
                gpsAccuracyMeters = attachment.gpsAccuracyMeters,
                gpsCapturedAt   = attachment.gpsCapturedAt,
                gpsStatus       = attachment.gpsStatus,
                capturedAt      = attachment.capturedAt,
            )
        )
    }
}

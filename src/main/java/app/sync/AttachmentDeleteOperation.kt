/*
 * Queues an outbox operation to archive an attachment and removes its local row. Local-only
 * attachments get a different operation and keep their row.
 */
package app.sync

import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity

internal suspend fun DeliveryRepository.attachmentDeleteOperation(attachmentLocalId: String) {
    val attachment = attachmentDao.getById(attachmentLocalId) ?: return
    // With no remote id, a "media_archive_local" operation keyed by the local id is queued, and
    // the early return skips deleteById.
    if (attachment.remoteId == null) {
        database.outboxDao().put(PendingOperationEntity("media-archive-local-$attachmentLocalId", "media_archive_local", attachmentLocalId, attachment.deliveryLocalId, System.nanoTime()))
        return
    } else {
        // The outbox key and payload use the remote id, so the operation can still refer to the
        // server copy after the local row is deleted.
        attachment.remoteId?.let { remoteId -> database.outboxDao().put(PendingOperationEntity("media-delete-$remoteId", "media_archive", remoteId.toString(), attachment.deliveryLocalId, System.nanoTime())) }
    }
    attachmentDao.deleteById(attachmentLocalId)
}

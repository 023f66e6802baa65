/*
 * Reconciles one delivery's stored attachments with a list of attachment drafts. Synced rows
 * absent from the list are deleted, new drafts are inserted and synced matches are refreshed.
 * Pending outbox entries are read first, so attachments awaiting a delete or archive are neither
 * removed nor restored.
 */
package app.sync

import app.delivery.AttachmentDraft
import app.delivery.SyncState

internal class AttachmentReconciler(
    private val repo: DeliveryRepository,
    private val deliveryId: String,
    private val operations: ArrayList<AttachmentDraft>,
) {
    suspend fun reconcile() {
        val current = repo.attachmentDao.getByDeliveryIdList(deliveryId)
        val outbox = repo.database.outboxDao().pending()
        // Local-archive payloads hold attachment local ids, so they are matched against localId
        // here and below, not against remote ids.
        val archiveLocal = outbox.filter { it.kind == "media_archive_local" }.map { it.payload }.toSet()
        // Remote ids with a pending delete or archive must not be restored from the server.
        val protected = outbox.filter { it.kind == "media_delete" || it.kind == "media_archive" }.mapNotNull { it.payload.toLongOrNull() }.toSet() +
                current.filter { it.localId in archiveLocal }.mapNotNull { it.remoteId }
        val existingIds = operations.mapNotNull { it.remoteId }.toSet()
        // Synced attachments that the server no longer lists are removed locally.
        current.filter { it.syncState == SyncState.SYNCED && it.localId !in archiveLocal && it.remoteId != null && it.remoteId !in existingIds }
            .forEach { repo.attachmentDao.deleteById(it.localId) }
        operations.forEach { photo ->
            if (photo.remoteId !in protected) {
                val existing = current.find { it.remoteId == photo.remoteId && photo.remoteId != null }
                if (existing == null) {
                    if (!DeliveryRepository.isAttachmentStored(photo, current)) {
                        repo.attachmentDao.insert(with(DeliveryRepository) { photo.toEntity() })
                    }
                } else if (existing.syncState == SyncState.SYNCED) {
                    // Only synced rows are refreshed. The stored local id is kept, and the stored
                    // path is replaced by the draft's path only when it begins with http.
                    repo.attachmentDao.update(
                        with(DeliveryRepository) { photo.toEntity() }.copy(
                            localId = existing.localId,
                            localPath = if (existing.localPath.startsWith("http")) photo.localPath else existing.localPath
                        )
                    )
                }
            }
        }
    }
}

/*
 * Deletes an attachment's local row and completes its outbox entry by key and revision.
 * PhotoArchiveRunner runs both inside one Room transaction, so neither change is kept without the
 * other.
 */
package app.sync

import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity

class AttachmentArchiveCommit(
    private val repository: DeliverySyncManager,
    private val attachment: AttachmentEntity,
    private val operation: PendingOperationEntity,
) {

    suspend fun run() {
        val db = repository.database
        db.attachmentDao()
            .deleteById(attachment.localId)

        db.outboxDao().complete(
            operation.key,
            operation.revision,
        )
    }
}

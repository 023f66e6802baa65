/*
 * Works through pending media_archive_local outbox entries one at a time. For each entry it looks
 * up the attachment and asks the backend to archive it by remote id. It then commits the local
 * removal through AttachmentArchiveCommit inside a Room transaction. A failure is recorded on that
 * entry alone and the loop moves on, so one bad photo does not stop the rest.
 */
package app.sync

import androidx.room.withTransaction
import app.model.ApiResult
import app.model.ErrorWithCause
import app.model.SyncSuccess as SyncOutcomes
import kotlin.coroutines.cancellation.CancellationException

/**
 * Archives queued photos on the backend. The local attachment and its queue
 * entry are removed only after the backend accepts the request or answers 404.
 * If the local row is missing, the operation is marked as failed.
 */
class PhotoArchiveRunner(
    private val repository: DeliverySyncManager,
) {

    suspend fun run(): ApiResult {
        var failureMessage: String? = null
        repository.database.outboxDao()
            .pending()
            .filter { it.kind == "media_archive_local" }
            .forEach { operation ->
                try {
                    val attachment = repository.database.attachmentDao()
                        .getById(operation.payload)
                        ?: error(
                            "Archived photo queue record is missing. Contact support; its operation is preserved."
                        )

                    // Without a remote id the entry is skipped, neither failed nor completed, so
                    // it stays pending for a later run.
                    val remoteId = attachment.remoteId
                        ?: return@forEach

                    val response = repository.deliveryApi.archivePhoto(
                        remoteId
                    )

                    // A 404 is handled like success, so the local row and the queue entry are
                    // still removed.
                    if (!response.isSuccessful && response.code() != 404) {
                        error("Photo archival rejected (${response.code()})")
                    }

                    repository.database.withTransaction {
                        AttachmentArchiveCommit(
                            repository,
                            attachment,
                            operation,
                        ).run()
                    }

                } catch (exception: CancellationException) {
                    // Rethrown so that coroutine cancellation stops the loop instead of being
                    // recorded as an operation failure.
                    throw exception
                } catch (exception: Exception) {
                    failureMessage = exception.message ?: "Photo archive failed"
                    repository.database.outboxDao().fail(
                        operation.key,
                        operation.revision,
                        exception.message
                            ?: "Photo archive failed",
                    )
                }
            }
        // Only the last failure message is reported; with no failures the shared success value is
        // returned.
        return failureMessage?.let { ErrorWithCause(it, null) } ?: SyncOutcomes
    }
}

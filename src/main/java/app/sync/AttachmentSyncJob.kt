/*
 * Uploads pending attachments, optionally filtered by delivery and item, and folds the
 * per-attachment outcomes into one ApiResult. Each attachment must have a synced parent delivery
 * and a local file, and must be claimed. It is then marked UPLOADING and sent through
 * MediaUploader; if that yields no id, a single multipart request is built from the saved transfer
 * state instead. A failure marks that attachment ERROR and the loop moves on, while cancellation
 * propagates. Counters and the last error live on the instance and are not reset inside run.
 */
package app.sync

import app.delivery.AttachmentDraft
import app.delivery.SyncState
import app.model.ApiResult
import app.model.ErrorWithCause
import app.model.SyncPartial
import app.model.SyncSuccess
import app.net.ProgressRequestBody
import app.transfer.MediaTransferStore
import app.transfer.MediaUploader
import app.upload.uploadFields
import java.io.File
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A null deliveryId or itemId turns that filter off, so passing both as null processes every
 * pending upload.
 */
class AttachmentSyncJob(
    private val manager: DeliverySyncManager,
    private val deliveryId: String?,
    private val itemId: String?
) {
    /**
     * Counts attachments that reached SYNCED in this run. Together with failureCounter it decides
     * which result run returns.
     */
    private var attachmentCounter = 0
    private var failureCounter = 0
    /**
     * Only the most recent failure's message is kept, so when every attachment fails,
     * ErrorWithCause reports the last one.
     */
    private var errorMessage: String? = null

    suspend fun run(): ApiResult {
        val pending = manager.attachmentRepository.getPendingUploads().filter {
            (deliveryId == null || it.deliveryLocalId == deliveryId) &&
                (itemId == null || it.localId == itemId)
        }

        // With nothing pending, success is returned without touching any repository.
        if (pending.isEmpty()) return SyncSuccess

        for (attachment in pending) {
            try {
                // Uploads are addressed by the server's delivery id, so an attachment whose
                // delivery has no remoteId yet is marked ERROR and skipped.
                val remoteDeliveryId = manager.deliveryRepository.getDeliveryDetails(attachment.deliveryLocalId)?.remoteId
                if (remoteDeliveryId == null) {
                    failureCounter++
                    errorMessage = "Delivery not synced yet for attachment ${attachment.localId}"
                    manager.attachmentRepository.updateAttachment(attachment.copy(syncState = SyncState.ERROR))
                    continue
                }

                if (!File(attachment.localPath).exists()) {
                    failureCounter++
                    errorMessage = "Attachment file missing: ${attachment.fileName}"
                    manager.attachmentRepository.updateAttachment(attachment.copy(syncState = SyncState.ERROR))
                    continue
                }

                // Skip attachments that could not be claimed for upload
                if (manager.database.attachmentDao().claimUpload(attachment.localId) == 0) continue

                // Progress 10 marks an upload as started. The error paths below reuse it as the
                // resume point.
                manager.attachmentRepository.updateAttachment(
                    attachment.copy(uploadProgress = 10, syncState = SyncState.UPLOADING)
                )
                manager.contextHolder?.prepare(attachment)

                // A non-null id means MediaUploader finished the upload. A null id falls through
                // to the multipart path.
                val uploadedId = MediaUploader(manager.deliveryApi, manager.database, manager.gson)
                    .upload(attachment, remoteDeliveryId)
                if (uploadedId != null) {
                    manager.attachmentRepository.updateAttachment(
                        attachment.copy(remoteId = uploadedId, uploadProgress = 100, syncState = SyncState.SYNCED)
                    )
                    attachmentCounter++
                    continue
                }

                // Fall back to a single multipart upload
                val transferState = MediaTransferStore(manager.database, manager.gson).loadState(attachment.localId)
                val file = File(transferState.uploadPath ?: attachment.localPath)
                // The part before "__" is the category. For example, "photo__front.jpg" gives
                // "photo" here and "front.jpg" as the file name. A name without "__" gives "other"
                // and keeps its whole name, and "__a.jpg" gives a blank category that becomes
                // "other".
                var category = attachment.fileName.substringBefore("__", "other")
                if (category.isBlank()) category = "other"
                val api = manager.deliveryApi
                val deliveryIdBody = remoteDeliveryId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val categoryBody = category.toRequestBody("text/plain".toMediaTypeOrNull())
                val itemIdBody = attachment.localId.toRequestBody("text/plain".toMediaTypeOrNull())
                // Each field from uploadFields is sent as a text part named
                // delivery_item_medium[key].
                val fields = uploadFields(attachment).map { (key, value) ->
                    "delivery_item_medium[$key]" to value.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                }.toMap()
                val fileName = attachment.fileName.substringAfter("__", attachment.fileName)
                // A blank MIME type becomes null, so the file part goes out without a media type.
                val mimeType = (transferState.mimeType ?: attachment.mimeType).takeIf { it.isNotBlank() }
                val filePart = MultipartBody.Part.createFormData(
                    "delivery_item_medium[file]",
                    fileName,
                    ProgressRequestBody(file.asRequestBody(mimeType?.toMediaTypeOrNull())) { progress ->
                        manager.onUploadProgress(attachment, progress)
                    }
                )
                val response = api.uploadMedia(deliveryIdBody, categoryBody, filePart, itemIdBody, fields)

                if (!response.isSuccessful) {
                    failureCounter++
                    errorMessage = manager.extractErrorMessage(response, "Failed to sync attachment")
                    val store = MediaTransferStore(manager.database, manager.gson)
                    store.saveState(attachment.localId, store.loadState(attachment.localId).copy(lastError = errorMessage))
                    val code = response.code()
                    // Progress is reset to 0 only for a 4xx response on an attachment still below
                    // 10. For example, a 422 at progress 0 gives 0, while a 500 gives 10.
                    val progress = if (code in 400 until 500 && attachment.uploadProgress < 10) 0 else 10
                    manager.attachmentRepository.updateAttachment(
                        attachment.copy(uploadProgress = progress, syncState = SyncState.ERROR)
                    )
                    continue
                }

                manager.deliverySync?.syncFieldVersion(response.body())
                // A missing id throws here, and the generic catch below counts it as a failure and
                // marks the attachment ERROR.
                val mediaId = manager.extractDeliveryId(response.body())
                    ?: throw IllegalStateException("Media response missing ID")
                attachmentCounter++
                manager.attachmentRepository.attachmentDao.updateUploadProgress(attachment.localId, 100)
                manager.attachmentRepository.updateAttachment(
                    attachment.copy(remoteId = mediaId, uploadProgress = 100, syncState = SyncState.SYNCED)
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than counted, so a cancelled job does not leave
                // the attachment marked ERROR.
                throw e
            } catch (e: Exception) {
                failureCounter++
                errorMessage = e.message ?: "Failed to sync attachment"
                val store = MediaTransferStore(manager.database, manager.gson)
                store.saveState(attachment.localId, store.loadState(attachment.localId).copy(lastError = errorMessage))
                manager.attachmentRepository.updateAttachment(
                    attachment.copy(uploadProgress = 10, syncState = SyncState.ERROR)
                )
            }
        }

        // Attachments skipped because their claim returned 0 count as neither success nor failure.
        // A run where only skips occur therefore returns SyncSuccess.
        return when {
            failureCounter == 0 -> SyncSuccess
            attachmentCounter > 0 -> SyncPartial(attachmentCounter, failureCounter)
            else -> ErrorWithCause(errorMessage ?: "Failed to sync attachments")
        }
    }
}

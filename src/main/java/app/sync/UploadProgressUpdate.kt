package app.sync

import app.delivery.AttachmentDraft
import kotlinx.coroutines.CoroutineScope

// Coroutine block that stores the upload progress of an attachment.
internal fun DeliverySyncManager.uploadProgressUpdate(
    upload: AttachmentDraft,
    progress: Int
): suspend CoroutineScope.() -> Unit = {
    attachmentRepository.attachmentDao.updateUploadProgress(upload.localId, progress)
}

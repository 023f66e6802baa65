package media

import android.content.Context
import app.delivery.AttachmentDraft
import app.transfer.MediaTransferStore
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import java.io.File

/**
 * Prepares media for upload: the original is copied to filesDir/upload-copies, so the upload
 * reads a file that does not change while it is sent. The copy and its type are recorded in the
 * attachment's transfer state, which the uploader reads; UploadCopyCleaner removes the copy once
 * the server holds the medium.
 */
class ContextHolder(
    val context: Context,
    val mediaSettings: MediaSettings,
    val database: DeliveryDatabase,
) {
    suspend fun prepare(attachment: AttachmentDraft) {
        val store = MediaTransferStore(database)
        val state = store.loadState(attachment.localId)
        // A transfer that already has its copy, or a finished one, keeps what it has.
        if (state.uploadPath != null || state.completedMediumId != null) return
        val original = File(attachment.localPath)
        if (!original.isFile) return
        val directory = File(context.filesDir, "upload-copies").apply { mkdirs() }
        val copy = File(directory, attachment.localId + original.extension.let { if (it.isBlank()) "" else ".$it" })
        original.copyTo(copy, overwrite = true)
        store.saveState(attachment.localId, state.copy(uploadPath = copy.path, mimeType = attachment.mimeType))
    }
}

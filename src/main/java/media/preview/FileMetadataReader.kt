package media.preview

import android.content.Context
import app.delivery.AttachmentDraft
import app.ui.compose3.findAttachmentFile
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** The attachment's file on this phone: its own path, else its downloaded copy; null without either. */
class FileMetadataReader(val context: Context, val source: AttachmentDraft) : suspend (CoroutineScope) -> File? {
    override suspend operator fun invoke(scope: CoroutineScope): File? = findAttachmentFile(context, source)
}

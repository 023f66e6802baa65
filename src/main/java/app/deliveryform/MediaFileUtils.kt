package app.deliveryform

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.delivery.AttachmentDraft
import app.delivery.SyncState
import java.io.File
import java.security.MessageDigest
import java.util.UUID

/** Copies picked or captured media into the app's storage as delivery attachments. */
object MediaFileUtils {
    /** The MIME types the server takes: photos, and MP4, 3GP, WebM or MOV videos. */
    private val videoTypes = setOf("video/mp4", "video/3gpp", "video/webm", "video/quicktime")

    /**
     * Copies [source] into files/media/[folderName] and describes it as a new attachment of
     * delivery [folderName]. The stored name is "<[sourceName]>__<original name>", the category key
     * first. [mediaType] is the MIME type when the caller knows it, else the resolver's is used.
     * Anything but a photo or a supported video throws.
     */
    fun importMedia(context: Context, source: Uri, mediaType: String, sourceName: String, folderName: String): AttachmentDraft {
        val resolver = context.contentResolver
        val mimeType = mediaType.ifBlank { resolver.getType(source) ?: "" }.ifBlank {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(source.lastPathSegment.orEmpty().substringAfterLast('.', "").lowercase()) ?: ""
        }
        require(mimeType.startsWith("image/") || mimeType in videoTypes) { "Unsupported media type: $mimeType" }
        val displayName = resolver.query(source, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: source.lastPathSegment?.substringAfterLast('/') ?: "media"
        val localId = UUID.randomUUID().toString()
        val directory = File(File(context.filesDir, "media"), folderName).apply { mkdirs() }
        val target = File(directory, "$localId-$displayName")
        val digest = MessageDigest.getInstance("SHA-256")
        resolver.openInputStream(source).use { input ->
            requireNotNull(input) { "Cannot read $source" }
            target.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                    output.write(buffer, 0, read)
                }
            }
        }
        return AttachmentDraft(
            localId = localId,
            deliveryLocalId = folderName,
            remoteId = null,
            localPath = target.absolutePath,
            mimeType = mimeType,
            fileName = sourceName + "__" + displayName,
            fileSize = target.length(),
            checksum = digest.digest().joinToString("") { "%02x".format(it) },
            uploadProgress = 0,
            syncState = SyncState.PENDING,
            capturedAt = System.currentTimeMillis(),
        )
    }
}

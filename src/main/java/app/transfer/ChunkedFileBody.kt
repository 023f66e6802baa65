/*
 * Sends an in-memory byte slice of a file as an upload request body. It writes the slice in
 * 16384-byte pieces and stores the upload percentage for the whole file on the attachment row
 * after each piece.
 */
package app.transfer

import app.delivery.AttachmentDraft
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

class ChunkedFileBody(
    val contentLength: Int,
    val bytes: ByteArray,
    val offsetBytes: Long,
    val file: File,
    val target: MediaUploader,
    val attachment: AttachmentDraft
) : RequestBody() {

    override fun contentLength(): Long = contentLength.toLong()

    override fun contentType(): MediaType? = "application/octet-stream".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        var bytesWritten = 0
        while (bytesWritten < contentLength) {
            val toWrite = minOf(16384, contentLength - bytesWritten)
            sink.write(bytes, bytesWritten, toWrite)
            bytesWritten += toWrite

            // Progress over the whole file, capped at 99 percent.
            val progress = (100L * (offsetBytes + bytesWritten) / file.length()).toInt().coerceAtMost(99)
            // runBlocking holds the writing thread until the progress row is stored, so each piece
            // waits on the database.
            runBlocking {
                target.database.attachmentDao().updateUploadProgress(attachment.localId, progress)
            }
        }
    }
}

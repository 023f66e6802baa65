/*
 * Describes a file to upload for a delivery, with an optional checksum.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class AttachmentUploadRequest(
    val deliveryRemoteId: Long,
    val fileName: String,
    val mimeType: String,
    val fileSize: Long,
    val checksum: String?
)

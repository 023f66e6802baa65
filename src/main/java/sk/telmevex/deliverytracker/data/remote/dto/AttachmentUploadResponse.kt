/*
 * Upload outcome, with a success flag plus an optional remote id, upload URL and error.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class AttachmentUploadResponse(
    val success: Boolean,
    val remoteId: Long?,
    val uploadUrl: String?,
    val error: String?
)

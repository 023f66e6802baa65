package sk.telmevex.deliverytracker.data.remote.dto

/**
 * DTO pre nahratie zvukoveho zaznamu k polozke dorucenia.
 */
data class AudioUploadRequest(
    val deliveryRemoteId: Long,
    val fieldName: String,
    val fileName: String,
    val durationMs: Long
)

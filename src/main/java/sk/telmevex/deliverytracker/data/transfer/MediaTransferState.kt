/*
 * Holds one media upload's progress as an immutable value; every field has a default, so an
 * instance is built empty and updated through copy().
 */
package sk.telmevex.deliverytracker.data.transfer

data class MediaTransferState(
    val uploadId: Long? = null,
    val completedMediumId: Long? = null,
    val uploadPath: String? = null,
    val mimeType: String? = null,
    val byteSize: Long = 0,
    val sha256: String? = null,
    val confirmedBytes: Long = 0,
    val lastError: String? = null,
    val quality: String = "original",
)

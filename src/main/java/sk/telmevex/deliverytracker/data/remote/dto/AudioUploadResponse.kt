/*
 * Holds an audio upload result: success flag, remote id, transcription and its status, and any
 * error.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class AudioUploadResponse(
    val success: Boolean,
    val remoteId: Long?,
    val transcription: String?,
    val transcriptionStatus: String?,
    val error: String?,
)

/*
 * Transcription result with a success flag, where text, status and error may each be null.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class AudioTranscriptionResponse(
    val success: Boolean,

    val transcription: String?,

    val status: String?,

    val error: String?,
)

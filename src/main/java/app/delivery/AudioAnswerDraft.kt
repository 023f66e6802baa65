package app.delivery

import app.data.model.AudioAnswerType

/**
 * A recorded audio answer of a delivery and its transcription, with the fields of its
 * audio_answers row.
 */
data class AudioAnswerDraft(
    val localId: String,
    val deliveryLocalId: String,
    val remoteId: Long?,
    val fieldName: String,
    val localPath: String,
    val durationMs: Long,
    val transcription: String?,
    val transcriptionStatus: AudioAnswerType,
    val syncState: SyncState,
)

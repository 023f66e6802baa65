package sk.telmevex.deliverytracker.data.local.entity

import model.AudioAnswerType
import model.SyncState

/**
 * Identified by localId; remoteId is nullable, so a row can exist without one.
 */
data class AudioAnswerEntity(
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

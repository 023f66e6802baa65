/*
 * Room row for one recorded audio answer tied to a delivery field, holding the file path,
 * duration, transcription text and status, and sync state.
 */
package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.data.model.AudioAnswerType
import app.delivery.SyncState

/**
 * The primary key is the string localId, so remoteId can be null while a row has no remote id.
 */
@Entity(tableName = "audio_answers")
data class AudioAnswerEntity(
    @PrimaryKey val localId: String,
    val deliveryLocalId: String,
    val remoteId: Long?,
    val fieldName: String,
    val localPath: String,
    val durationMs: Long,
    val transcription: String?,
    val transcriptionStatus: AudioAnswerType,
    val syncState: SyncState,
)

/*
 * Converts between stored audio answer rows and AudioAnswerDraft objects for the transcription
 * step. getPendingTranscriptions reads rows whose transcription status is PENDING and whose sync
 * state is SYNCED or PENDING, and maps each row to a draft. saveTranscription writes a draft back
 * as an entity update. Enums cross between the two layers by name through enumValueOf, so every
 * constant must exist under the same name in both enum types, or the call throws.
 */
package app.sync

import app.delivery.AudioAnswerDraft
import app.data.model.AudioAnswerType
import app.delivery.SyncState
import sk.telmevex.deliverytracker.data.local.dao.AudioAnswerDao
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity

class AudioAnswerRepository(
    private val audioAnswerDao: AudioAnswerDao,
) {

    suspend fun getPendingTranscriptions(): List<AudioAnswerDraft> {
        return audioAnswerDao
            .getPendingTranscriptionList(
                transcriptionStatus = AudioAnswerType.PENDING,
                syncStates = listOf(SyncState.SYNCED, SyncState.PENDING),
            )
            .map { audio ->
                AudioAnswerDraft(
                    localId = audio.localId,
                    deliveryLocalId = audio.deliveryLocalId,
                    remoteId = audio.remoteId,
                    fieldName = audio.fieldName,
                    localPath = audio.localPath,
                    durationMs = audio.durationMs,
                    transcription = audio.transcription,
                    transcriptionStatus = enumValueOf(audio.transcriptionStatus.name),
                    syncState = enumValueOf(audio.syncState.name),
                )
            }
    }

    /**
     * Builds a whole entity from the draft, so every stored field is replaced, and any value that
     * is stale in the draft overwrites the row too.
     */
    suspend fun saveTranscription(draft: AudioAnswerDraft) {
        audioAnswerDao.update(
                AudioAnswerEntity(
                    localId = draft.localId,
                    deliveryLocalId = draft.deliveryLocalId,
                    remoteId = draft.remoteId,
                    fieldName = draft.fieldName,
                    localPath = draft.localPath,
                    durationMs = draft.durationMs,
                    transcription = draft.transcription,
                    transcriptionStatus = enumValueOf(draft.transcriptionStatus.name),
                    syncState = enumValueOf(draft.syncState.name),
                ),
            )
    }
}

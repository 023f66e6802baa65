/*
 * Declares the audio answer table's operations: rows by local id or delivery, one-shot and
 * observed reads, and separate updates for the sync state and the transcription. A row moves
 * through its sync states and its transcription status independently.
 */
package sk.telmevex.deliverytracker.data.local.dao

import androidx.room.Dao
import app.data.model.AudioAnswerType
import app.delivery.SyncState
import kotlinx.coroutines.flow.Flow
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity

/** Recorded audio answers and their transcriptions; implemented by AudioAnswerDaoImpl. */
@Dao
interface AudioAnswerDao {
    suspend fun insert(entity: AudioAnswerEntity)

    suspend fun update(entity: AudioAnswerEntity)

    fun getByDeliveryId(deliveryLocalId: String): Flow<List<AudioAnswerEntity>>

    /**
     * A one-shot read of the same rows that getByDeliveryId observes.
     */
    suspend fun getByDeliveryIdList(deliveryLocalId: String): List<AudioAnswerEntity>

    suspend fun getByDeliveryIds(deliveryIds: List<String>): List<AudioAnswerEntity>

    /** Answers not yet synced or still waiting for their transcription. */
    fun unsyncedCount(): Flow<Int>

    /**
     * A one-shot read of the count that unsyncedCount observes.
     */
    suspend fun getUnsyncedCount(): Int

    /**
     * Filters by one transcription status and a list of sync states, so callers choose which
     * answers still need polling.
     */
    suspend fun getPendingTranscriptionList(
        transcriptionStatus: AudioAnswerType,
        syncStates: List<SyncState>,
    ): List<AudioAnswerEntity>

    /**
     * The remote id and the sync state are written together in one call.
     */
    suspend fun updateRemoteId(localId: String, remoteId: Long, syncState: SyncState)

    suspend fun updateSyncState(localId: String, syncState: SyncState)

    /**
     * Writes the text and its status together; updateTranscriptionStatus below changes only the
     * status and leaves the text.
     */
    suspend fun updateTranscription(localId: String, transcription: String, status: AudioAnswerType)

    suspend fun updateTranscriptionStatus(localId: String, status: AudioAnswerType)

    suspend fun deleteById(localId: String)

    /**
     * Removes every answer of one delivery, keyed by its local id.
     */
    suspend fun deleteByDeliveryId(deliveryLocalId: String)
}

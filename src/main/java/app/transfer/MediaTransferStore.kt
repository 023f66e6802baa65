/*
 * Keeps per-media transfer state as JSON in the outbox metadata table. The key is the media id
 * after a fixed prefix, and loadState and saveState build it the same way.
 */
package app.transfer

import com.google.gson.Gson
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity
import sk.telmevex.deliverytracker.data.transfer.MediaTransferState

class MediaTransferStore(val database: DeliveryDatabase, val gson: Gson = Gson()) {

    suspend fun loadState(mediaId: String): MediaTransferState {
        val key = "media-transfer-" + mediaId
        val transfer = database.outboxDao().metadata(key)?.let {
            gson.fromJson(it, MediaTransferState::class.java)
        }

        // A missing entry yields a default state, so the result is never null.
        return transfer ?: MediaTransferState()
    }

    suspend fun saveState(mediaId: String, state: MediaTransferState) {
        val key = "media-transfer-" + mediaId
        val value = gson.toJson(state)
        database.outboxDao().putMetadata(SyncMetadataEntity(key, value))
    }
}

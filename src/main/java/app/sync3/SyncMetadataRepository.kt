/*
 * Keeps keyed metadata strings through outboxDao. These are server base snapshots for deliveries
 * and churches, merged sync field lists, and raw editor drafts under an "editor-" prefix.
 * saveSyncMetadata reads, merges and writes inside one Room transaction, so the stored list cannot
 * change between the read and the write.
 */
package app.sync3

import androidx.room.withTransaction
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

class SyncMetadataRepository(
    val database: DeliveryDatabase
) {
    /** Reads the stored field base metadata of a delivery and of its church. */
    suspend fun readDeliveryMetadata(deliveryId: String): Pair<String?, String?> {
        val delivery = database.deliveryDao().getById(deliveryId)
        // If the delivery is missing or its id is null, that half of the pair is null and no
        // lookup runs.
        val deliveryBase = delivery?.remoteId?.toLong()?.let {
            database.outboxDao().metadata("field-base-delivery-$it")
        }
        val churchBase = delivery?.churchId?.toLong()?.let {
            database.outboxDao().metadata("field-base-church-$it")
        }
        return deliveryBase to churchBase
    }

    /** Saves server base values and changed field names atomically. */
    suspend fun saveSyncMetadata(key: String, fieldNames: Set<String>, baseJson: String?) {
        database.withTransaction {
            val dao = database.outboxDao()
            val previousJson = dao.metadata(key)
            // The stored text must be a JSON object. parseString or asJsonObject throws otherwise,
            // which aborts the transaction.
            val previous = previousJson?.let { JsonParser.parseString(it).asJsonObject }
            val previousFields = previous
                ?.getAsJsonArray("fields")
                ?.map { it.asString }
                ?.toSet()
                .orEmpty()
            // Field names add up across calls and duplicates collapse. For example, stored {a,b}
            // plus {b,c} gives {a,b,c}.
            val fields = previousFields + fieldNames
            val fieldsJson = JsonArray()
            fields.forEach(fieldsJson::add)
            val value = JsonObject().apply {
                add("fields", fieldsJson)
                // An already stored base wins over the one passed in.
                add("base", previous?.get("base")?.takeUnless { it.isJsonNull } ?: baseJson?.let { JsonParser.parseString(it) } ?: JsonNull.INSTANCE)
            }
            dao.putMetadata(SyncMetadataEntity(key, value.toString()))
        }
    }

    /** Saves unfinished editor input under its editor key. */
    suspend fun saveEditorMetadata(key: String, value: String) {
        // The "editor-" prefix matches the key that DraftRestorer reads back.
        database.outboxDao().putMetadata(
            SyncMetadataEntity("editor-$key", value)
        )
    }
}

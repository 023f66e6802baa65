/*
 * Applies each change in order without allowing older ones, then saves the cursor, so a throwing
 * change leaves the cursor unsaved.
 */
package app.sync2

import com.google.gson.JsonArray
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

suspend fun DeliverySync.pushArray(array: JsonArray, cursor: String) {
    array.forEach { change ->
        applyChange(
            change = change.asJsonObject,
            allowOlder = false,
        )
    }
    database.outboxDao().putMetadata(SyncMetadataEntity("field-sync-cursor", cursor))
}

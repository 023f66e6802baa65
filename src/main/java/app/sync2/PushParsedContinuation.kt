/*
 * Parses the entity's stored value as a JSON object and applies it, allowing older changes.
 */
package app.sync2

import com.google.gson.JsonParser
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

suspend fun DeliverySync.pushParsed(entity: SyncMetadataEntity) {
    applyChange(
        change = JsonParser.parseString(entity.value).asJsonObject,
        allowOlder = true,
    )
}

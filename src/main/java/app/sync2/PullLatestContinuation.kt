/*
 * Saves the base object under latest and base keys built from the prefix and time, then stores it
 * as the base of the item object.
 */
package app.sync2

import com.google.gson.JsonObject

suspend fun DeliverySync.pullLatest(idPrefix: String, time: Long, base: JsonObject, itemKey: String?): Unit? {
    storeMetadata(
        key = "field-latest-$idPrefix-$time",
        value = base,
    )
    storeMetadata(
        key = "field-base-$idPrefix-$time",
        value = base,
    )
    // Returns null when itemKey is null or nothing is stored under it.
    val latestKey = itemKey ?: return null
    val latestObject = loadMetadataObject(latestKey) ?: return null
    latestObject.add("base", base)
    storeMetadata(latestKey, latestObject)
    return Unit
}

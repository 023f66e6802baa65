package app.sync2

import com.google.gson.JsonObject

/**
 * Passes merge = true; applyObject is the same call with false.
 */
suspend fun DeliverySync.mergeObject(changes: JsonObject) = applyChange(changes = changes, merge = true)

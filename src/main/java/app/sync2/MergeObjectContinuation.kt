package app.sync2

import com.google.gson.JsonObject

/**
 * Passes allowOlder = true; applyObject is the same call with false.
 */
suspend fun DeliverySync.mergeObject(changes: JsonObject) = applyChange(change = changes, allowOlder = true)

package app.sync2

import com.google.gson.JsonObject

/**
 * Passes allowOlder = false; mergeObject is the same call with true.
 */
suspend fun DeliverySync.applyObject(changes: JsonObject) = applyChange(change = changes, allowOlder = false)

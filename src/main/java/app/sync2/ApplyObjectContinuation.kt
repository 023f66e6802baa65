package app.sync2

import com.google.gson.JsonObject

/**
 * Passes merge = false; mergeObject is the same call with true.
 */
suspend fun DeliverySync.applyObject(changes: JsonObject) = applyChange(changes = changes, merge = false)

package app.transfer

import com.google.gson.JsonObject

/**
 * The return type is inferred from api.initiateMediumUpload, so it changes with it.
 */
suspend fun MediaUploader.runUploadJson(payload: JsonObject) = api.initiateMediumUpload(payload)

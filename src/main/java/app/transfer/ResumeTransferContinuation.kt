package app.transfer

/**
 * The return type is inferred from api.resumeMediumUpload, so it changes with it.
 */
suspend fun MediaUploader.runResumeTransfer(taskId: Long) = api.resumeMediumUpload(taskId)

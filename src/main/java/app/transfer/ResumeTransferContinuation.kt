package app.transfer

/**
 * The return type is inferred from api.resumeTransfer, so it changes with it.
 */
suspend fun MediaUploader.runResumeTransfer(taskId: Long) = api.resumeTransfer(taskId)

/*
 * Uploads pending audio answers and fetches their transcriptions, either for one delivery or for
 * all of them, and folds the outcomes into one ApiResult. Each pending item is handled in list
 * order: its delivery's remote id is looked up, the item is marked UPLOADING, it is uploaded
 * unless it already has a remote id, then its transcription is requested. The item is saved as
 * SYNCED or ERROR through the audio repository. A failure on one item is counted and the loop
 * moves on to the next.
 */
package app.sync

import app.data.model.AudioAnswerType as RemoteStatus
import app.delivery.SyncState
import app.model.ApiResult
import app.model.ErrorWithCause
import app.model.SyncPartial
import app.model.SyncSuccess
import retrofit2.Response
import sk.telmevex.deliverytracker.data.remote.dto.AudioUploadRequest
import sk.telmevex.deliverytracker.data.remote.dto.AudioUploadResponse
import java.util.concurrent.CancellationException

class TranscriptionSyncCoroutine(
    private val service: DeliverySyncManager,
    private val deliveryLocalId: String?,
) : suspend () -> ApiResult {

    /**
     * Makes an instance callable as a suspend function; it only delegates to run().
     */
    override suspend fun invoke(): ApiResult = run()

    suspend fun run(): ApiResult {
        // A null deliveryLocalId takes the pending answers of every delivery.
        val pendingTranscriptions = service.audioRepository.getPendingTranscriptions()
            .filter { deliveryLocalId == null || it.deliveryLocalId == deliveryLocalId }
        // With nothing pending, success is returned without any repository lookups or network
        // calls.
        if (pendingTranscriptions.isEmpty()) {
            return SyncSuccess
        }

        // These counters decide the final result; lastErrorMessage keeps only the most recent
        // failure's message.
        var successCount = 0
        var failureCount = 0
        var lastErrorMessage: String? = null

        for (transcription in pendingTranscriptions) {
            try {
                val delivery = service.deliveryRepository.getDeliveryDetails(transcription.deliveryLocalId)
                val deliveryRemoteId = delivery?.remoteId

                // A delivery missing locally, or not yet given a remote id, fails the item before
                // it is ever marked UPLOADING.
                if (deliveryRemoteId == null) {
                    failureCount++
                    lastErrorMessage = "Delivery not synced yet for audio ${transcription.localId}"
                    service.audioRepository.saveTranscription(
                        transcription.copy(syncState = SyncState.ERROR),
                    )
                    continue
                }

                // UPLOADING is saved before the network call, so an exception thrown later is
                // caught below and overwrites it with ERROR.
                service.audioRepository.saveTranscription(
                    transcription.copy(
                        syncState = SyncState.UPLOADING,
                    ),
                )

                // The file name is the part after the last '/', so "a/b/c.m4a" sends "c.m4a". A
                // path with no '/' is sent whole. An answer the server already holds (its
                // transcription still pending) is not sent again: only its transcription is fetched.
                val uploadResponse = if (transcription.remoteId != null) {
                    // The synthesized successful response carries the stored remote id, so the
                    // check below passes and control goes straight to the transcription fetch.
                    Response.success(AudioUploadResponse(true, transcription.remoteId, transcription.transcription, null, null))
                } else service.deliveryApi.uploadAudio(
                    AudioUploadRequest(
                        deliveryRemoteId = deliveryRemoteId,
                        fieldName = transcription.fieldName,
                        fileName = transcription.localPath.substringAfterLast('/'),
                        durationMs = transcription.durationMs,
                    ),
                )
                val remoteAudio = uploadResponse.body()

                // An HTTP success whose body says success is false, or has no remoteId, is still
                // treated as a failed upload.
                if (
                    uploadResponse.isSuccessful &&
                    remoteAudio?.success == true &&
                    remoteAudio.remoteId != null
                ) {
                    val transcriptionResponse = service.deliveryApi.getTranscription(
                        remoteAudio.remoteId,
                    )
                    val remoteTranscription = transcriptionResponse.body()

                    if (transcriptionResponse.isSuccessful && remoteTranscription?.success == true) {
                        successCount++
                        service.audioRepository.saveTranscription(
                            transcription.copy(
                                remoteId = remoteAudio.remoteId,
                                transcription = remoteTranscription.transcription,
                                transcriptionStatus = service.parseSyncStatus(remoteTranscription.status),
                                syncState = SyncState.SYNCED,
                            ),
                        )
                    } else {
                        // The remote id is saved even on failure, so a later run that picks this
                        // item up again takes the no-upload path.
                        failureCount++
                        lastErrorMessage = remoteTranscription?.error
                            ?: service.extractErrorMessage(
                                response = transcriptionResponse,
                                fallback = "Failed to fetch transcription",
                            )
                        service.audioRepository.saveTranscription(
                            transcription.copy(
                                remoteId = remoteAudio.remoteId,
                                transcriptionStatus = RemoteStatus.FAILED,
                                syncState = SyncState.ERROR,
                            ),
                        )
                    }
                } else {
                    // The body's own error message wins; otherwise a message is extracted from the
                    // response, with the fallback text as a default.
                    failureCount++
                    lastErrorMessage = remoteAudio?.error
                        ?: service.extractErrorMessage(
                            response = uploadResponse,
                            fallback = "Failed to upload audio",
                        )
                    service.audioRepository.saveTranscription(
                        transcription.copy(
                            syncState = SyncState.ERROR,
                        ),
                    )
                }
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancelling the calling coroutine stops the loop instead of
                // being counted as one failed item.
                throw cancellation
            } catch (exception: Exception) {
                // Any other exception fails only this item, which is saved as ERROR, and the loop
                // continues.
                failureCount++
                lastErrorMessage = exception.message ?: "Failed to sync audio transcription"
                service.audioRepository.saveTranscription(
                    transcription.copy(
                        syncState = SyncState.ERROR,
                    ),
                )
            }
        }

        // For example, 3 successes and 1 failure give SyncPartial(3, 1); 0 successes and 2
        // failures give ErrorWithCause with the last message; no failures give SyncSuccess.
        return when {
            failureCount == 0 -> SyncSuccess
            successCount == 0 -> ErrorWithCause(lastErrorMessage ?: "Failed to sync audio transcriptions", null)
            else -> SyncPartial(successCount, failureCount)
        }
    }
}

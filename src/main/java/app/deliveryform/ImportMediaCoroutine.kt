/*
 * Runs the media importer, then attaches and saves what it returned, reporting problems through
 * mediaUploadError; mediaImporting is cleared in every outcome.
 */
package app.deliveryform

import java.util.concurrent.CancellationException

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal suspend fun importMediaCoroutine(
    importer: LaunchCollectMediaLambda,
    viewModel: DeliveryFormViewModel,
    expectedCount: Int?,
) {
    val state = viewModel.state
    try {
        val download = importer.invoke()
        if (download.isEmpty()) {
            throw IllegalStateException("No media imported. Check storage space and use photos or MP4, 3GP, WebM or MOV videos.")
        }
        viewModel.addAttachments(download)
        viewModel.saveDelivery()
        // A partial import is still saved; 3 of 5 files keeps the 3 and shows "Imported 3 of 5
        // files".
        if (expectedCount != null && download.size != expectedCount) {
            state.value = state.value.copy(
                mediaUploadError = "Imported " + download.size + " of " + expectedCount +
                    " files. Check storage space and file format for the remaining files."
            )
        }
    } catch (e: CancellationException) {
        // Rethrowing lets the coroutine stop instead of showing cancellation as an import error.
        throw e
    } catch (e: Exception) {
        // The empty-result exception thrown above lands here and its message becomes the error.
        val error = e.message ?: "Media import failed"
        state.value = state.value.copy(mediaUploadError = error)
    } finally {
        state.value = state.value.copy(mediaImporting = false)
    }
}

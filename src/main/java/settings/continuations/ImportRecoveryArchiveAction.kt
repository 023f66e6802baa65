/*
 * Unpacks a recovery archive from a URI and publishes its preview in state. The unpacked job is
 * kept in syncJob, and its directory is deleted at the start of the next import. The recovering
 * flag is true only while this runs.
 */
package settings.continuations

import android.net.Uri
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

internal suspend fun SettingsViewModel.importRecoveryArchiveAction(uri: Uri) {
        state.value = state.value.copy(recovering = true, message = "")
        try {
            // Drop the files of a previously unpacked archive before reading a new one.
            syncJob?.let { it.directory.deleteRecursively() }
            syncJob = null
            // The old preview is cleared before reading, so a failed read leaves no preview from
            // the earlier archive.
            state.value = state.value.copy(recoveryPreview = null)
            val input = withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)
            } ?: throw IllegalStateException("Cannot read archive")
            syncJob = recovery.unpackArchive(input)
            state.value = state.value.copy(recoveryPreview = syncJob!!.preview)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            state.value = state.value.copy(message = cause.message ?: "Cannot read recovery archive")
        } finally {
            // recovering is reset after success, failure and cancellation alike.
            state.value = state.value.copy(recovering = false)
        }
    }

/*
 * Writes a recovery archive for the current session's account into a document chosen by URI, then
 * shows either a success notice or the error text as the state message. Opening and writing the
 * stream run on the IO dispatcher, and cancellation is rethrown so the coroutine stops instead of
 * showing an error.
 */
package settings.continuations

import android.net.Uri
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.sync.ExportDatabaseJob
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

internal suspend fun SettingsViewModel.exportRecoveryArchiveAction(uri: Uri) {
        try {
            withContext(Dispatchers.IO) {
                // openOutputStream can return null, and that case is turned into an exception so
                // its text reaches the state message.
                val output = context.contentResolver.openOutputStream(uri)
                    ?: throw IllegalStateException("Cannot open archive destination")
                // use closes the stream even when the export throws.
                output.use { destination ->
                    // The archive is written for the account of the current session.
                    syncRepository.ExportDatabaseJob(destination, sessions.session.first().userId)
                }
            }
            state.value = state.value.copy(
                message = "Recovery archive exported. It contains sensitive field data; keep it secure. Use Restore Recovery Archive on the original account."
            )
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            state.value = state.value.copy(message = cause.message ?: "Export failed")
        }
    }

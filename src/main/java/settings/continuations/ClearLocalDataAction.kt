package settings.continuations

import app.sync.UploadCopyCleanupJob
import java.util.concurrent.CancellationException
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun clearLocalDataAction(viewModel: SettingsViewModel) {
    try {
        val storage = viewModel.storage
        // Observing restarts only after cleanup returns; a thrown error skips it.
        storage.sync.runExclusive(UploadCopyCleanupJob(storage))
        viewModel.startObserving()
    } catch (e: CancellationException) {
        // Cancellation must reach the caller instead of showing up as a message.
        throw e
    } catch (e: Exception) {
        // A null error message becomes an empty string.
        viewModel.state.value = viewModel.state.value.copy(message = e.message.orEmpty())
    }
}

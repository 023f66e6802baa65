package settings.continuations

import java.util.concurrent.CancellationException
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class RestoreArchiveContinuation(
    private val viewModel: SettingsViewModel,
    private val retainRecords: Boolean,
) {
    suspend operator fun invoke() {
        // With no sync job, returns before any state changes.
        val archive = viewModel.syncJob ?: return
        viewModel.state.value = viewModel.state.value.copy(restoring = true)
        try {
            viewModel.recovery.runSyncStep(archive, retainRecords)
            viewModel.cancelSync()
            viewModel.syncScheduler.refresh()
            viewModel.startObserving()
            viewModel.state.value = viewModel.state.value.copy(
                message = "Archive restored. Originals and queued changes were retained; conflicting phone records were not replaced.",
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            viewModel.state.value = viewModel.state.value.copy(
                message = error.message ?: "Restore failed",
            )
        } finally {
            // Runs after success, failure and cancellation, so restoring never stays true.
            viewModel.state.value = viewModel.state.value.copy(restoring = false)
        }
    }
}

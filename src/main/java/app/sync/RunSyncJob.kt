/*
 * Runs the transaction task on the IO dispatcher, then invokes the view model, then refreshes the
 * repository's counts.
 */
package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RunSyncJob(viewModel: SettingsViewModel, repository: DeliverySyncManager) {
    withContext(Dispatchers.IO) {
        app.sync.DatabaseTransactionTask()
    }
    viewModel()
    repository.refreshCounts()
}

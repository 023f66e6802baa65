package app.syncstatus

import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel

class LoadPendingEntriesJob(private val viewModel: SyncStatusViewModel) {
    suspend operator fun invoke() {
        // Also clears any earlier error; only positive ids become choices.
        viewModel.state.value = viewModel.state.value.copy(
            error = null,
            choices = viewModel.churches.refreshChurches().filter { it.id > 0 }
        )
    }
}

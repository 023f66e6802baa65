package app.syncstatus

import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel

class LoadPendingEntriesJob(private val viewModel: SyncStatusViewModel) {
    suspend operator fun invoke() {
        // Also clears any earlier error; only positive ids become choices. The state is read after
        // the refresh, so fields other jobs set meanwhile are kept.
        val choices = viewModel.churches.refreshChurches().filter { it.id > 0 }
        viewModel.state.value = viewModel.state.value.copy(
            error = null,
            choices = choices
        )
    }
}

package app.syncstatus

import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel

class LoadEntriesJob(private val viewModel: SyncStatusViewModel) {
    suspend operator fun invoke() {
        // Only churches with positive ids become choices; error is left as is. The state is read
        // after the load, so fields other jobs set meanwhile are kept.
        val choices = viewModel.churches.getChurches()
            .filter { it.id > 0 }
        viewModel.state.value = viewModel.state.value.copy(choices = choices)
    }
}

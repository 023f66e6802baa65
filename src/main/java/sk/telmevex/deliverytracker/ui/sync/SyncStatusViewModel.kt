/*
 * Keeps SyncStatusUiState for the sync status screen. The pending queue is reloaded at start and
 * on each sync-state or work-state emission. Job objects started in init or by the refresh methods
 * receive this view model to fill in the rest. triggerSync only enqueues a manual sync through the
 * scheduler.
 */
package sk.telmevex.deliverytracker.ui.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.ChurchRepository
import app.sync.SyncStatusMonitor as SyncQueueRepository
import app.sync2.DeliverySync
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.SyncRepository
import app.syncstatus.FetchServerConflictsJob
import app.syncstatus.LoadEntriesJob
import app.syncstatus.LoadPendingEntriesJob
import app.syncstatus.ObserveConflictsJob
import app.syncstatus.RefreshSyncStatusJob
import app.syncstatus.SyncStatusUiState
import app.sync.work.SyncScheduler

class SyncStatusViewModel(
    val syncRepository: SyncRepository,
    val syncScheduler: SyncScheduler,
    val queue: SyncQueueRepository,
    val churches: ChurchRepository,
    val syncPolicy: DeliverySync?
) : ViewModel() {
    val state = MutableStateFlow(SyncStatusUiState(emptyList(), null, emptyList(), emptyList(), null))
    val uiState: StateFlow<SyncStatusUiState> = state.asStateFlow()

    init {
        // Every sync-state and work-state emission starts a separate reload.
        viewModelScope.launch { syncRepository.observeSyncState().collect { reloadStatus() } }
        // collectLatest cancels only its own block; reloadStatus returns as soon as it launches,
        // so a reload that has started still runs to the end.
        viewModelScope.launch { syncScheduler.workState.collectLatest { reloadStatus() } }
        // Loads the queue once at construction, without waiting for either flow to emit.
        reloadStatus()
        viewModelScope.launch { ObserveConflictsJob(this@SyncStatusViewModel)() }
        viewModelScope.launch { RefreshSyncStatusJob(this@SyncStatusViewModel)() }
        viewModelScope.launch { LoadEntriesJob(this@SyncStatusViewModel)() }
    }

    /** Queues a sync run now; the queue and the status card follow its progress. */
    fun triggerSync() {
        syncScheduler.enqueueManualSync()
    }

    fun refreshChurches() {
        viewModelScope.launch { LoadPendingEntriesJob(this@SyncStatusViewModel)() }
    }

    fun refreshVersionConflicts() {
        viewModelScope.launch { FetchServerConflictsJob(this@SyncStatusViewModel)() }
    }

    fun reloadStatus() {
        viewModelScope.launch {
            // Only the pending items are refreshed; the other fields keep their values, since the
            // state is read after the queue.
            val pending = queue.pendingItems()
            // Overlapping reloads each write their own result, so the one that finishes last
            // decides pending.
            state.value = state.value.copy(pending = pending)
        }
    }
}

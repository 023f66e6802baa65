package sk.telmevex.deliverytracker.ui.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.ChurchRepository
import data.SyncQueueRepository
import app.sync2.DeliverySync
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.SyncRepository
import app.syncstatus.SyncStatusUiState
import app.sync.work.SyncScheduler

class SyncStatusViewModel(
    private val syncRepository: SyncRepository,
    private val syncScheduler: SyncScheduler,
    private val queue: SyncQueueRepository,
    private val churches: ChurchRepository,
    private val deliverySync: DeliverySync?
) : ViewModel() {
    private val uiStateFlow = MutableStateFlow(SyncStatusUiState(emptyList(), null, emptyList(), emptyList(), null))
    val uiState: StateFlow<SyncStatusUiState> = uiStateFlow.asStateFlow()

    init {
        // Every note and work-state emission starts a separate reload.
        viewModelScope.launch { syncRepository.note.collect { reloadStatus() } }
        viewModelScope.launch { syncScheduler.workState.collectLatest { reloadStatus() } }
        // Fills the pending list before either flow emits.
        reloadStatus()
    }

    fun reloadStatus() {
        viewModelScope.launch {
            // Only the pending items are refreshed; the other fields keep their values.
            uiStateFlow.value = uiStateFlow.value.copy(pending = queue.pendingItems())
        }
    }
}

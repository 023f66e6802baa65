package sk.telmevex.deliverytracker.ui.deliverylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.DeliveryRepository
import app.sync.core.SyncThrottler
import app.sync.work.SyncScheduler
import app.ui.reports.DeliveryListUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeliveryListViewModel(
    val deliveryRepository: DeliveryRepository,
    val foregroundSync: SyncThrottler,
    val syncScheduler: SyncScheduler,
) : ViewModel() {

    val _uiState = MutableStateFlow(DeliveryListUiState(emptyList(), null, true, false))
    val uiState: StateFlow<DeliveryListUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The first emission clears the initial loading flag. Each emission replaces the list
            // and keeps other fields.
            deliveryRepository.observeDeliveries().collect { deliveries ->
                _uiState.value = _uiState.value.copy(deliveries = deliveries, isLoading = false)
            }
        }
        // This is a separate coroutine because the collect above suspends for as long as the flow
        // runs, so the sync would never start after it.
        viewModelScope.launch {
            foregroundSync.syncIfDue(false)
        }
    }
}

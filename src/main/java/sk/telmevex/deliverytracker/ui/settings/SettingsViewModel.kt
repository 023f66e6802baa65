package sk.telmevex.deliverytracker.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import backup.BackupImporter
import backup.BackupJob
import data.AppStorageMonitor
import data.ChurchRepository
import data.DeliverySyncRepository
import data.StorageUsage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import media.MediaPreferences
import app.session.SessionPreferences as DevicePreferences
import app.session.SessionManager as SessionRepository
import settings.continuations.SettingsUiState
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import u3.h_2
import app.sync.work.SyncScheduler

class SettingsViewModel(
    private val devicePreferences: DevicePreferences,
    private val syncScheduler: SyncScheduler,
    private val churchRepository: ChurchRepository,
    database: DeliveryDatabase,
    private val syncRepository: DeliverySyncRepository,
    private val sessions: SessionRepository,
    private val context: Context,
    private val mediaPreferences: MediaPreferences,
    private val storage: AppStorageMonitor,
    private val recovery: BackupImporter
) : ViewModel() {
    private val uiStateFlow = MutableStateFlow(
        SettingsUiState(false, StorageUsage(0L, 0L, 0L, 0L, 0L), "720p", false, null, false, "", "", "", "")
    )
    val uiState = uiStateFlow.asStateFlow()
    private var syncJob: BackupJob? = null

    init {
        // Each flow gets its own coroutine because collect never returns, and each writes only its
        // own field through copy.
        viewModelScope.launch {
            mediaPreferences.videoQuality.collect { quality ->
                uiStateFlow.value = uiStateFlow.value.copy(videoQuality = quality)
            }
        }
        viewModelScope.launch {
            mediaPreferences.unmeteredUploads.collect { enabled ->
                uiStateFlow.value = uiStateFlow.value.copy(unmeteredUploads = enabled)
            }
        }
        startObserving()
        viewModelScope.launch {
            storage.usage.collect { usage ->
                uiStateFlow.value = uiStateFlow.value.copy(storageUsage = usage)
            }
        }
        viewModelScope.launch {
            sessions.accountName.collect { name ->
                uiStateFlow.value = uiStateFlow.value.copy(accountName = name)
            }
        }
        viewModelScope.launch {
            syncRepository.lastSyncLabel.collect { label ->
                uiStateFlow.value = uiStateFlow.value.copy(lastSync = label)
            }
        }
    }

    fun startObserving() {
        viewModelScope.launch {
            // Recomputed when either the selected id or the church list changes; the name is empty
            // when no church matches.
            devicePreferences.selectedChurchId.combine(churchRepository.churches) { id, churches ->
                churches.find { it.id == id }?.name ?: ""
            }.collect { name ->
                uiStateFlow.value = uiStateFlow.value.copy(selectedChurchName = name)
            }
        }
    }

    // Drops the pending backup and removes its extracted files.
    fun cancelSync() {
        syncJob?.let { h_2.q(it.directory) }
        // Cleared so that a second cancel or onCleared does not act on the same job.
        syncJob = null
        uiStateFlow.value = uiStateFlow.value.copy(pendingRestore = null)
    }

    override fun onCleared() {
        // Skipped while a restore is running, so the files it is reading stay in place.
        if (!uiStateFlow.value.recovering) syncJob?.let { h_2.q(it.directory) }
    }
}

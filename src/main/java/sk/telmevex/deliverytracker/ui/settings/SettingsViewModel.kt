package sk.telmevex.deliverytracker.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.ArchiveImporter as BackupImporter
import app.backup.BackupArchive as BackupJob
import app.sync.SyncDependencies as AppStorageMonitor
import app.sync.ChurchRepository
import app.sync.DeliverySyncManager as DeliverySyncRepository
import app.sync.UsageSnapshot as StorageUsage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import media.MediaSettings as MediaPreferences
import app.session.SessionPreferences as DevicePreferences
import app.session.SessionManager as SessionRepository
import settings.continuations.SettingsUiState
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import u3.h_2
import app.sync.work.SyncScheduler

class SettingsViewModel(
    val devicePreferences: DevicePreferences,
    val syncScheduler: SyncScheduler,
    val churchRepository: ChurchRepository,
    database: DeliveryDatabase,
    val syncRepository: DeliverySyncRepository,
    val sessions: SessionRepository,
    val context: Context,
    val mediaPreferences: MediaPreferences,
    val storage: AppStorageMonitor,
    val recovery: BackupImporter
) : ViewModel() {
    private val uiStateFlow = MutableStateFlow(
        SettingsUiState(false, StorageUsage(0L, 0L, 0L, 0L, 0L), "720p", false, null, false, "", "", "", "")
    )
    val uiState = uiStateFlow.asStateFlow()
    internal var syncJob: BackupJob? = null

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
    }

    /** Reads the storage usage again; the actions that delete files call it afterwards. */
    fun startObserving() {
        viewModelScope.launch {
            storage.usage.collect { usage ->
                uiStateFlow.value = uiStateFlow.value.copy(storage = usage)
            }
        }
    }

    // Drops the pending backup and removes its extracted files.
    fun cancelSync() {
        syncJob?.let { h_2.q(it.directory) }
        // Cleared so that a second cancel or onCleared does not act on the same job.
        syncJob = null
        uiStateFlow.value = uiStateFlow.value.copy(recoveryPreview = null)
    }

    override fun onCleared() {
        // Skipped while a restore is running, so the files it is reading stay in place.
        if (!uiStateFlow.value.recovering) syncJob?.let { h_2.q(it.directory) }
    }
}

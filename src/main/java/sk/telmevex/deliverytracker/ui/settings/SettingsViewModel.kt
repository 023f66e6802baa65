/*
 * Backs the settings screen with one SettingsUiState in state, exposed read-only as uiState. init
 * mirrors the video quality and unmetered-upload preferences and the storage usage into the state,
 * and starts the upload, message and error collectors. Each user action launches its helper or
 * continuation in viewModelScope. syncJob holds a pending backup that cancelSync and onCleared act
 * on.
 */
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
import settings.continuations.LoadCacheContinuation
import settings.continuations.SettingsUiState
import settings.continuations.VerifyTokenContinuation
import settings.continuations.checkConnectionAction
import settings.continuations.clearLocalDataAction
import settings.continuations.collectErrorFlow
import settings.continuations.collectMessageFlow
import settings.continuations.collectUploadFlow
import settings.continuations.reloadLocalDataAction
import settings.continuations.updateStateAction
import settings.continuations.waitForSyncAction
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
    val state = MutableStateFlow(
        SettingsUiState(false, StorageUsage(0L, 0L, 0L, 0L, 0L), "720p", false, null, false, "", "", "", "")
    )
    val uiState = state.asStateFlow()
    /**
     * This is null when no backup is pending; cancelSync and onCleared hand its directory to
     * h_2.q.
     */
    internal var syncJob: BackupJob? = null

    init {
        viewModelScope.launch {
            mediaPreferences.videoQuality.collect { quality ->
                state.value = state.value.copy(videoQuality = quality)
            }
        }
        viewModelScope.launch {
            mediaPreferences.unmeteredUploads.collect { enabled ->
                state.value = state.value.copy(unmeteredUploads = enabled)
            }
        }
        // Each call of startObserving adds another collector that runs until the scope is cleared.
        startObserving()
        viewModelScope.launch { collectUploadFlow(this@SettingsViewModel) }
        viewModelScope.launch { collectMessageFlow(this@SettingsViewModel) }
        viewModelScope.launch { collectErrorFlow(this@SettingsViewModel) }
    }

    /** Reads the storage usage again; the actions that delete files call it afterwards. */
    fun startObserving() {
        viewModelScope.launch {
            storage.usage.collect { usage ->
                state.value = state.value.copy(storage = usage)
            }
        }
    }

    fun refreshStorage() {
        viewModelScope.launch { updateStateAction() }
    }

    fun clearPreviews() {
        viewModelScope.launch { reloadLocalDataAction() }
    }

    fun clearCompletedCopies() {
        viewModelScope.launch { clearLocalDataAction(this@SettingsViewModel) }
    }

    fun saveDeviceName() {
        viewModelScope.launch { LoadCacheContinuation(this@SettingsViewModel)() }
    }

    fun saveAuthToken() {
        viewModelScope.launch { VerifyTokenContinuation(this@SettingsViewModel)() }
    }

    fun logout() {
        viewModelScope.launch { sessions.clearSession() }
    }

    fun runSyncNow() {
        viewModelScope.launch { waitForSyncAction() }
    }

    fun refreshChurches() {
        viewModelScope.launch { checkConnectionAction() }
    }

    // Drops the pending backup and removes its extracted files.
    fun cancelSync() {
        syncJob?.let { h_2.q(it.directory) }
        syncJob = null
        // recoveryPreview is cleared together with syncJob, so the state no longer shows a backup
        // that was dropped.
        state.value = state.value.copy(recoveryPreview = null)
    }

    override fun onCleared() {
        // While recovering is true the directory is left in place; otherwise a pending backup gets
        // the same cleanup as cancelSync, without touching the state.
        if (!state.value.recovering) syncJob?.let { h_2.q(it.directory) }
    }
}

/*
 * Clears local session data while background sync is cancelled, then reports the outcome as a
 * state message.
 */
package settings.continuations

import java.util.concurrent.CancellationException
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

internal suspend fun SettingsViewModel.clearDatabaseAction() {
        try {
            syncScheduler.cancelSyncWork()
            // Clearing runs inside the sync repository's runExclusive block, not as a bare call.
            syncRepository.runExclusive {
                sessions.clearLocalData()
            }
            state.value = state.value.copy(message = "Local database cleared. Synced records will reload from the API.")
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            state.value = state.value.copy(message = cause.message ?: "Unable to clear database")
        } finally {
            // Periodic sync is rescheduled after success, after failure and after cancellation,
            // since it was cancelled at the start.
            syncScheduler.schedulePeriodicSync()
        }
    }

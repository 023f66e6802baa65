package app.session

import androidx.datastore.preferences.core.edit
import app.backup.DatabaseClearer
import app.model.ErrorMessage
import app.model.InvalidKeyResult
import app.model.ProfileResult
import app.model.SessionDataStore
import app.model.SuccessResult
import app.sync.ApiKeyVerifier
import app.sync.DeliverySyncManager
import app.sync.work.SyncScheduler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/**
 * Handles the session lifecycle: login against the server, logout,
 * resume checks, and verification that the stored token still maps to the
 * signed-in user.
 */
class SessionManager(
    private val preferences: SessionPreferences,
    private val onboarding: SessionDataStore,
    private val database: DeliveryDatabase,
    private val sync: DeliverySyncManager,
    private val scheduler: SyncScheduler,
) {
    /**
     * Surrounding whitespace is trimmed before verifying, so the stored token and its hash match
     * the verified key.
     */
    suspend fun login(apiKey: String): ProfileResult {
        val cleaned = apiKey.trim()
        val result = (onboarding as ApiKeyVerifier).verifyApiKey(cleaned)
        if (result !is SuccessResult) return result
        val userId = result.profile.userId ?: return ErrorMessage("Server did not identify the user.")
        // The write runs under the sync lock, so no sync runs while the owner is being switched.
        return sync.runExclusive {
            preferences.dataStore.edit { prefs ->
                val existingOwner = prefs[dataOwnerIdKey]
                // Throwing aborts the edit, leaving all stored values unchanged, and the exception
                // propagates out of login.
                if (existingOwner != null && existingOwner != userId) {
                    throw IllegalStateException(
                        "This device contains another user's data. Sync and clear it before changing accounts.",
                    )
                }
                prefs[tokenKey] = cleaned
                prefs[tokenHashKey] = DeviceStoreKeys.hashToken(cleaned)
                prefs[userIdKey] = userId
                prefs[dataOwnerIdKey] = userId
                prefs[deviceNameKey] = result.profile.name
                prefs[canResumeKey] = true
                // A successful login clears any stored blocked reason.
                prefs.remove(ownerIdKey)
            }
            result
        }
    }

    /** [login], with its refusal while another user's data is on this device as an [ErrorMessage]. */
    suspend fun loginOrRefusal(apiKey: String): ProfileResult = try {
        login(apiKey)
    } catch (e: CancellationException) {
        throw e
    } catch (e: IllegalStateException) {
        ErrorMessage(e.message.orEmpty())
    }

    /** The stored session, re-emitted whenever it changes. */
    val session: Flow<FieldSession> get() = preferences.sessionFlow

    /**
     * Empties the local tables, after which another account may log in; refused while anything
     * still waits to be synced.
     */
    suspend fun clearLocalData() = DatabaseClearer(database).clear()
        .also { preferences.dataStore.edit { prefs -> prefs.remove(dataOwnerIdKey) } }

    suspend fun clearSession() {
        preferences.dataStore.edit { prefs ->
            prefs.remove(tokenKey)
            prefs.remove(tokenHashKey)
            prefs.remove(userIdKey)
            prefs.remove(deviceNameKey)
            prefs.remove(ownerIdKey)
            // Stored as an explicit false rather than removed.
            prefs[canResumeKey] = false
        }
        scheduler.cancelSyncWork()
        sync.runExclusive {
            // Waits for a running sync to release the lock.
        }
    }

    suspend fun checkCanResume(): Boolean {
        val value = preferences.canResume()
        if (value) {
            // Sync is scheduled only after the stored session passes the resume checks.
            scheduler.enqueueSyncChain()
            scheduler.schedulePeriodicSync()
        }
        return value
    }

    /**
     * Re-validates the stored token against the backend and blocks the session
     * when the key is rejected or now belongs to another user.
     */
    suspend fun verifyAccount() {
        val token = preferences.authToken.first() ?: return
        // A plain error result leaves the session untouched.
        when (val result = (onboarding as ApiKeyVerifier).verifyApiKey(token)) {
            is InvalidKeyResult -> {
                // Passing the token that was read skips blocking if a newer login replaced it in
                // the meantime.
                preferences.setBlockedReason(token, result.message)
                scheduler.cancelSyncWork()
            }
            is SuccessResult -> {
                // A null user id from the server also counts as a change while one is stored.
                if (result.profile.userId != preferences.sessionFlow.first().userId) {
                    preferences.setBlockedReason(token, "Account identity changed. Verify access again.")
                    scheduler.cancelSyncWork()
                }
            }
            is ErrorMessage -> Unit
        }
    }
}

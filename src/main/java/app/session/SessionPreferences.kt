/*
 * Reads and writes session state in the device preferences store. Each flow maps every new
 * preferences snapshot to a value, so collectors see the result of each edit. The suspend methods
 * check and write inside a single edit transaction, so the check and the write see the same
 * snapshot. Results leave the edit lambda through a local var assigned inside it.
 */
package app.session

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

class SessionPreferences(context: Context) {
    val dataStore: DataStore<Preferences> = context.deviceDataStore

    val sessionFlow: Flow<FieldSession> = dataStore.data.map { prefs ->
        val userId = prefs[userIdKey]
        // A blank token counts as absent, so a stored empty string gives an inactive,
        // non-resumable session.
        val token = prefs[tokenKey]?.takeIf { it.isNotBlank() }
        FieldSession(
            active = token != null,
            canResume = token != null && userId != null && prefs[canResumeKey] == true,
            userId = userId,
            dataOwnerId = prefs[dataOwnerIdKey],
            name = prefs[deviceNameKey].orEmpty(),
            blockedReason = prefs[ownerIdKey],
        )
    }

    val authToken: Flow<String?> = dataStore.data.map { prefs -> prefs[tokenKey] }
    val deviceId: Flow<String?> = dataStore.data.map { prefs -> prefs[deviceIdKey] }
    val deviceName: Flow<String?> = dataStore.data.map { prefs -> prefs[deviceNameKey] }
    val userIdFlow: Flow<Long?> = dataStore.data.map { prefs -> prefs[userIdKey] }
    val ownerIdFlow: Flow<Long?> = dataStore.data.map { prefs -> prefs[dataOwnerIdKey] }

    /**
     * Only the first call generates an id; later calls find it stored and return it unchanged.
     */
    suspend fun readOrCreateDeviceId(): String {
        var result = ""
        dataStore.edit { prefs ->
            val existing = prefs[deviceIdKey]
            val deviceId = existing ?: UUID.randomUUID().toString()
            result = deviceId
            prefs[deviceIdKey] = result
        }
        return result
    }

    suspend fun saveDeviceName(name: String) {
        dataStore.edit { prefs -> prefs[deviceNameKey] = name }
    }

    suspend fun setBlockedReason(expectedToken: String?, reason: String) {
        dataStore.edit { prefs ->
            if (prefs[tokenKey] != expectedToken) return@edit
            prefs[ownerIdKey] = reason
            prefs[canResumeKey] = false
        }
    }

    /**
     * Returns true when a stored token matches its stored hash, a data owner is
     * set and no blocked reason is stored; the session is then marked resumable.
     */
    suspend fun canResume(): Boolean {
        var result = false
        dataStore.edit { prefs ->
            val token = prefs[tokenKey].orEmpty()
            val owner = prefs[dataOwnerIdKey]
            // Example: stored token "abc" passes only if tokenHash equals hashToken("abc") and
            // dataOwnerId is positive, such as 5. An owner of 0 or any stored blocked reason gives
            // false.
            result = token.isNotBlank() &&
                prefs[tokenHashKey] == DeviceStoreKeys.hashToken(token) &&
                owner != null &&
                owner > 0L &&
                prefs[ownerIdKey] == null
            // A false result leaves canResumeKey as it was instead of clearing it.
            if (result) prefs[canResumeKey] = true
        }
        return result
    }
}

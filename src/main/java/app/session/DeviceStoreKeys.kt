/*
 * Declares the preference keys for the device store and one preferences DataStore named
 * device_prefs, which is reached through the Context extension. It also hashes tokens with SHA-256
 * over their UTF-8 bytes, writing each digest byte as two hex digits. A stored hash can then be
 * compared with one freshly computed from the stored token.
 */
package app.session

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.security.MessageDigest

val Context.deviceDataStore: DataStore<Preferences> by DeviceStoreKeys.DEVICE_DATA_STORE

val tokenKey = stringPreferencesKey("token")
val tokenHashKey = stringPreferencesKey("tokenHash")
val userIdKey = longPreferencesKey("userId")
val dataOwnerIdKey = longPreferencesKey("dataOwnerId")
val deviceNameKey = stringPreferencesKey("deviceName")
val deviceIdKey = stringPreferencesKey("deviceId")
val canResumeKey = booleanPreferencesKey("canResume")
/**
 * Holds the blocked reason.
 */
val ownerIdKey = stringPreferencesKey("blockedReason")

object DeviceStoreKeys {
    val DEVICE_DATA_STORE = preferencesDataStore(name = "device_prefs")

    // The result is always 64 characters: 32 digest bytes at two digits each.
    fun hashToken(token: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(token.toByteArray())
            .joinToString(separator = "", transform = ByteToHex.HEX_FORMATTER)
}

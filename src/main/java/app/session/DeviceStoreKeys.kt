package app.session

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import java.security.MessageDigest

val Context.deviceDataStore: DataStore<Preferences> by DeviceStoreKeys.DEVICE_DATA_STORE

object DeviceStoreKeys {
    /**
     * A single delegate for this file, since two DataStores on one file conflict.
     */
    val DEVICE_DATA_STORE = preferencesDataStore(name = "device_prefs")

    /**
     * The 32 digest bytes become 64 hex characters.
     */
    fun hashToken(token: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(token.toByteArray())
            .joinToString(separator = "", transform = ByteToHex.HEX_FORMATTER)
}

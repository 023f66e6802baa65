/*
 * Removes the stored user id from a preferences edit when invoked.
 */
package app.session

import androidx.datastore.preferences.core.MutablePreferences

private class ClearDeviceOwner(private val value: MutablePreferences) : () -> Unit {
    override fun invoke() {
        value.remove(userIdKey)
    }
}

/*
 * When both the enabled argument and enabledState are true, verifies the account, then calls
 * syncIfDue(false) on the foreground sync.
 */
package sk.telmevex.deliverytracker

import androidx.compose.runtime.State

internal suspend fun SessionStartCoroutine(
    enabled: Boolean,
    activity: MainActivity,
    enabledState: State<Boolean>,
) {
    if (enabledState.value && enabled) {
        activity.sessionManager.verifyAccount()
        activity.foregroundSync.syncIfDue(false)
    }
}

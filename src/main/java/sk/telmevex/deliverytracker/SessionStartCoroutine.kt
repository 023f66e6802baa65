package sk.telmevex.deliverytracker

import androidx.compose.runtime.MutableState as Z_2

internal suspend fun SessionStartCoroutine(
    enabled: Boolean,
    activity: MainActivity,
    enabledState: Z_2<Boolean>,
) {
    // Runs only when both the stored state and the argument are true.
    if (enabledState.value && enabled) {
        activity.sessions.verifyAccount()
        activity.syncThrottler().syncIfDue(false)
    }
}

package sk.telmevex.deliverytracker

/**
 * The sync run when the activity starts: forced the first time (while the throttler still allowed
 * it), otherwise skipped within the throttler's window.
 */
internal suspend fun OnStartSyncCoroutine(activity: MainActivity, force: Boolean) {
    activity.foregroundSync.syncIfDue(force)
}

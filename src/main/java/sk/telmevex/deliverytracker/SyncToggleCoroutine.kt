/*
 * Schedules periodic sync work when enabled, and otherwise cancels sync work.
 */
package sk.telmevex.deliverytracker

internal suspend fun SyncToggleCoroutine(enabled: Boolean, activity: MainActivity) {
  if (enabled) {
      activity.workScheduler.schedulePeriodicSync()
  } else {
      activity.workScheduler.cancelSyncWork()
  }
}

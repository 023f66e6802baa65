package sk.telmevex.deliverytracker

/**
 * Each call either schedules periodic sync or cancels sync work.
 */
internal suspend fun SyncToggleCoroutine(enabled: Boolean, activity: MainActivity) {
  if (enabled) {
      activity.syncScheduler.schedulePeriodicSync()
  } else {
      activity.syncScheduler.cancelSyncWork()
  }
}

package app.sync.core

import android.os.SystemClock
import app.model.SyncOutcome
import app.model.SyncRepository
import app.sync.ChurchRepository
import app.sync.SyncRepositoryImpl
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs at most one sync at a time. The 30-second window only starts after a successful sync.
 */
class SyncThrottler(
    private val sync: SyncRepository,
    private val churches: ChurchRepository
) {
    private val mutex = Mutex()
    private var lastSyncMillis: Long = 0L
    var enabled: Boolean = true

    suspend fun syncIfDue(force: Boolean) = mutex.withLock {
        // Unforced syncs are skipped within 30 seconds of the last successful one
        if (!force && SystemClock.elapsedRealtime() - lastSyncMillis < 30_000L) return@withLock
        churches.refreshChurches()
        val repository = sync as SyncRepositoryImpl
        val outcome = repository.runGuardedSync(repository.localMutex) { repository.pushBlock() }
        // A failed or skipped outcome leaves lastSyncMillis unchanged, so the next unforced call
        // tries again at once.
        if (outcome == SyncOutcome.Success) {
            lastSyncMillis = SystemClock.elapsedRealtime()
        }
    }
}

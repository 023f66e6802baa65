package app.sync.core

import android.os.SystemClock
import app.model.ApiResult
import app.model.SyncSuccess
import app.model.SyncRepository
import app.sync.ChurchRepository
import app.sync.DeliverySyncManager as SyncRepositoryImpl
import app.sync.PushBlock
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
    var allowed: Boolean = true

    /**
     * Refreshes the churches and pushes local changes; media stays with the background sync.
     * Returns the push's outcome, or null when an unforced call was skipped.
     */
    suspend fun syncIfDue(force: Boolean): ApiResult? = mutex.withLock {
        // Unforced syncs are skipped within 30 seconds of the last successful one
        if (!force && SystemClock.elapsedRealtime() - lastSyncMillis < 30_000L) return@withLock null
        churches.refreshChurches()
        val repository = sync as SyncRepositoryImpl
        val outcome = repository.runGuardedSync(repository.localMutex, PushBlock(repository, null))
        // A failed or skipped outcome leaves lastSyncMillis unchanged, so the next unforced call
        // tries again at once.
        if (outcome == SyncSuccess) {
            lastSyncMillis = SystemClock.elapsedRealtime()
        }
        outcome
    }
}

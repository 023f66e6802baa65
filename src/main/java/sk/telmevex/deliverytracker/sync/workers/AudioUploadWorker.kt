/*
 * Runs a WorkManager job that executes TranscriptionSyncCoroutine, with no attachment argument,
 * under the sync manager's local mutex, then maps the outcome to a WorkManager result.
 */
package sk.telmevex.deliverytracker.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.model.ErrorWithCause
import app.model.SyncPartial
import app.model.SyncRepository
import app.model.SyncSuccess
import app.sync.DeliverySyncManager
import app.sync.TranscriptionSyncCoroutine

class AudioUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncRepository: SyncRepository,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val syncManager = syncRepository as DeliverySyncManager
        val outcome = syncManager.runGuardedSync(
            mutex = syncManager.localMutex,
            block = TranscriptionSyncCoroutine(syncManager, null),
        )
        // Success ends the job and a partial outcome always retries. An error retries until
        // runAttemptCount reaches 5, so the sixth failing run ends as failure.
        return when (outcome) {
            SyncSuccess -> Result.success()
            is SyncPartial -> Result.retry()
            is ErrorWithCause -> {
                if (runAttemptCount >= 5) Result.failure() else Result.retry()
            }
        }
    }
}

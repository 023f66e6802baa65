/*
 * Schedules the delivery sync through WorkManager under fixed unique names. It covers a chain of
 * an attachment upload followed by an audio upload, a replaceable manual upload, and a periodic
 * upload every 15 minutes. workState merges the work infos of the chain and manual names for
 * observers, and cancelSyncWork stops all of them. Upload requests come from one builder and
 * differ only in whether a not-low battery is required.
 */
package app.sync.work

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import sk.telmevex.deliverytracker.sync.workers.AttachmentUploadWorker
import sk.telmevex.deliverytracker.sync.workers.AudioUploadWorker
import java.util.concurrent.TimeUnit

class SyncScheduler(val workManager: WorkManager) {
    /**
     * Work infos of the sync chain and of the manual sync, re-emitted whenever either changes.
     */
    val workState: Flow<List<WorkInfo>>
        get() = combine(
            workManager.getWorkInfosForUniqueWorkFlow(UNIQUE_SYNC_CHAIN),
            workManager.getWorkInfosForUniqueWorkFlow(UNIQUE_MANUAL_SYNC)
        ) { chain, manual -> chain + manual }

    /**
     * APPEND_OR_REPLACE queues this upload after any pending chain work. If that chain has failed
     * or been cancelled, it starts a new chain instead of inheriting the failure. The audio
     * transcriptions follow the upload, once their deliveries have server ids.
     */
    fun enqueueSyncChain() {
        // The audio step needs only a network connection, not a not-low battery, and it retries
        // with exponential backoff starting at 10 seconds.
        workManager
            .beginUniqueWork(UNIQUE_SYNC_CHAIN, ExistingWorkPolicy.APPEND_OR_REPLACE, buildUploadRequest(attachmentId = null, useBatteryFilter = true))
            .then(
                OneTimeWorkRequestBuilder<AudioUploadWorker>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                    .build()
            )
            .enqueue()
    }

    fun schedulePeriodicSync() {
        // UPDATE keeps an existing periodic work under this name and updates its request instead
        // of restarting it. Calling this on every start therefore does not reset the 15-minute
        // period, which is also WorkManager's minimum interval.
        workManager.enqueueUniquePeriodicWork(
            UNIQUE_PERIODIC_SYNC,
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequestBuilder<AttachmentUploadWorker>(15, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.SECONDS)
                .build()
        )
    }

    fun cancelSyncWork() {
        // Cancels all four unique names, including UNIQUE_UNMETERED_MEDIA, which no method here
        // enqueues.
        workManager.cancelUniqueWork(UNIQUE_SYNC_CHAIN)
        workManager.cancelUniqueWork(UNIQUE_MANUAL_SYNC)
        workManager.cancelUniqueWork(UNIQUE_PERIODIC_SYNC)
        workManager.cancelUniqueWork(UNIQUE_UNMETERED_MEDIA)
    }

    fun enqueueManualSync() {
        // REPLACE cancels a pending or running manual sync and starts this one; without the
        // battery filter it can run on low battery.
        workManager.enqueueUniqueWork(UNIQUE_MANUAL_SYNC, ExistingWorkPolicy.REPLACE, buildUploadRequest(attachmentId = null, useBatteryFilter = false))
    }

    private fun buildUploadRequest(attachmentId: String?, useBatteryFilter: Boolean): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .apply {
                if (useBatteryFilter) {
                    setRequiresBatteryNotLow(true)
                }
            }
            .build()
        // Both callers pass a null attachment id. Exponential backoff starting at 10 seconds gives
        // retry delays of about 10, 20 and 40 seconds.
        return OneTimeWorkRequestBuilder<AttachmentUploadWorker>()
            .setInputData(workDataOf(KEY_ATTACHMENT_ID to attachmentId))
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * WorkManager keeps work under these names across restarts, so renaming one leaves earlier
     * work under the old name out of reach of cancelSyncWork.
     */
    private companion object {
        const val UNIQUE_SYNC_CHAIN = "delivery_sync_chain"
        const val UNIQUE_MANUAL_SYNC = "delivery_manual_sync"
        const val UNIQUE_PERIODIC_SYNC = "delivery_periodic_sync"
        const val UNIQUE_UNMETERED_MEDIA = "delivery_unmetered_media"
        const val KEY_ATTACHMENT_ID = "attachment_id"
    }
}

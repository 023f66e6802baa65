/*
 * Runs as a WorkManager job that pushes delivery data and attachments, then maps the sync outcome
 * to success, retry or failure. An inactive session ends it early. If untargeted media must wait
 * for an unmetered network, it enqueues a constrained copy of itself and runs only a push under
 * the sync manager's local mutex. Otherwise it may promote itself to the foreground with the
 * notification from getForegroundInfo, then syncs the given attachment or everything.
 */
package sk.telmevex.deliverytracker.sync.workers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import app.model.ErrorWithCause
import app.model.SyncPartial
import app.model.SyncRepository
import app.model.SyncSuccess
import app.session.SessionPreferences
import app.sync.DeliverySyncManager
import app.sync.PushBlock
import app.sync.work.SyncScheduler
import media.MediaSettings
import sk.telmevex.deliverytracker.MainActivity
import sk.telmevex.deliverytracker.R
import java.util.concurrent.TimeUnit

class AttachmentUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncRepository: SyncRepository,
    private val preferences: SessionPreferences,
    private val mediaPreferences: MediaSettings,
    private val scheduler: SyncScheduler,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // Only the first emitted session is read; an inactive one returns success, so WorkManager
        // neither retries nor records failure.
        val session = preferences.sessionFlow.first()
        if (!session.active) {
            return Result.success()
        }

        // A missing key or a non-String value gives null, meaning sync everything; only then can
        // the unmetered wait below apply.
        val attachmentId = inputData.keyValueMap["attachment_id"] as? String
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(network)
        // With no active network, capabilities is null and this is false, so being offline counts
        // as metered.
        val unmeteredConnected =
            capabilities != null && capabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
            )
        // Example: no attachment_id, unmetered uploads on and mobile data gives true; adding an id
        // gives false.
        val pendingUnmeteredMedia =
            attachmentId == null &&
                mediaPreferences.unmeteredUploads.first() &&
                !unmeteredConnected

        if (pendingUnmeteredMedia) {
            // Media waits for an unmetered network; retry the upload once one is available.
            val request = OneTimeWorkRequest.Builder(AttachmentUploadWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.UNMETERED)
                        .setRequiresBatteryNotLow(true)
                        .build(),
                )
                .setInitialDelay(15, TimeUnit.SECONDS)
                .build()
            // KEEP leaves an already queued request under this name in place, so repeated runs add
            // no extra follow-ups.
            scheduler.workManager.enqueueUniqueWork(
                "delivery_unmetered_media",
                ExistingWorkPolicy.KEEP,
                request,
            )
        }

        val syncManager = syncRepository as DeliverySyncManager
        // While waiting, only PushBlock runs, with no attachment, instead of the full
        // syncDelivery.
        val outcome = if (pendingUnmeteredMedia) {
            syncManager.runGuardedSync(
                mutex = syncManager.localMutex,
                block = PushBlock(syncManager, null),
            )
        } else {
            val state = syncRepository.observeSyncState().first()
            // Promotion happens only when the observed state reports queued attachments.
            if (state.pendingAttachments > 0) {
                setForeground(getForegroundInfo())
            }
            syncRepository.syncDelivery(attachmentId)
        }

        return when (outcome) {
            SyncSuccess -> Result.success()
            is SyncPartial -> Result.retry()
            is ErrorWithCause -> {
                // runAttemptCount starts at 0, so an error on runs 0 to 4 retries and on the sixth
                // run fails; partial results retry without a cap.
                if (runAttemptCount >= 5) Result.failure() else Result.retry()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "delivery_media_uploads"
        val channelName = context.getString(R.string.media_upload_channel_name)
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        // Creating a channel whose id already exists makes no copy, so this can run on every call.
        notificationManager.createNotificationChannel(channel)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that opens
        // MainActivity.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Title and text keep at most 5120 characters, so a 6000-character string loses its last
        // 880; progress with max 0 and not indeterminate shows no bar.
        val notification = Notification.Builder(context, channelId)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(
                context.getString(R.string.media_upload_notification_title).take(5120),
            )
            .setContentText(
                context.getString(R.string.media_upload_notification_text).take(5120),
            )
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)
            .setShowWhen(true)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setProgress(0, 0, false)
            .build()
        // From API 29 the data-sync service type is added; both branches use the id 0x6CD.
        return if (Build.VERSION.SDK_INT >= 29) {
            ForegroundInfo(0x6CD, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(0x6CD, notification)
        }
    }
}

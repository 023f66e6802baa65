package app.sync

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/**
 * Context, database and sync manager shared by the storage jobs: usage of the media directories,
 * clearing previews, and the upload-copy cleanup, which runs under the sync lock.
 */
class SyncDependencies(
    val context: Context,
    val database: DeliveryDatabase,
    val sync: DeliverySyncManager
) {
    /** One measurement per collection. */
    val usage: Flow<UsageSnapshot> = flow { emit(collectUsage()) }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectUsage(): UsageSnapshot =
        withContext(Dispatchers.IO, CollectUsageJob(this, null) as suspend CoroutineScope.() -> UsageSnapshot)

    @Suppress("UNCHECKED_CAST")
    suspend fun clearMediaPreviews() {
        withContext(Dispatchers.IO, ClearMediaPreviewsJob(this, null) as suspend CoroutineScope.() -> Unit?)
    }
}

package app.model

import kotlinx.coroutines.flow.Flow

/** The background sync as the screens and workers use it; implemented by DeliverySyncManager. */
interface SyncRepository {
    /** Sync progress with the pending counts of deliveries, media and audio answers. */
    fun observeSyncState(): Flow<SyncStatus>

    /** Runs block while no sync step runs, and keeps sync steps from starting until it returns. */
    suspend fun <T> runExclusive(block: suspend () -> T): T

    suspend fun refreshCounts()

    /** Sends local changes, pulls the server's, then sends what the pull left pending. */
    suspend fun syncDelivery(deliveryId: String?): ApiResult
}

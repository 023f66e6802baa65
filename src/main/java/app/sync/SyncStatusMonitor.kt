package app.sync

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

class SyncStatusMonitor(
    val database: DeliveryDatabase,
    val sync: DeliveryRepository,
    val gson: Gson
) {
    /**
     * Emits whenever any of the five sources changes, pairing the combined status with the
     * unsynced count.
     */
    val statusFlow: Flow<Pair<CombinedSyncStatus, Int>> = combine(
        combine(
            database.deliveryDao().getAllDeliveries(),
            database.attachmentDao().allFlow(),
            database.outboxDao().pendingFlow(),
            database.outboxDao().metadataFlow()
        ) { deliveries, attachments, pending, metadata ->
            CombinedSyncStatus(deliveries, attachments, pending, metadata)
        },
        database.audioAnswerDao().unsyncedCount()
    ) { status, unsyncedCount ->
        status to unsyncedCount
    }
}

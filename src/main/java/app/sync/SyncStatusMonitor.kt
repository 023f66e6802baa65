package app.sync

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/**
 * The sync queue shown on the sync status screen. syncLock is the sync manager, whose
 * runExclusive keeps queue changes (church links and renames) from overlapping a sync.
 */
class SyncStatusMonitor(
    val database: DeliveryDatabase,
    val syncLock: DeliverySyncManager,
    val gson: Gson
) {
    /**
     * Emits whenever any of the five sources changes: the queue entries built by SyncPlanner, plus
     * one entry for saved audio answers that are not synced.
     */
    val syncStatus: Flow<List<SyncEntry>> = combine(
        combine(
            database.deliveryDao().getAllDeliveries(),
            database.attachmentDao().allFlow(),
            database.outboxDao().pendingFlow(),
            database.outboxDao().metadataFlow()
        ) { deliveries, attachments, pending, metadata ->
            SyncPlanner.buildSyncEntries(this, deliveries, attachments, pending, metadata)
        },
        database.audioAnswerDao().unsyncedCount()
    ) { entries, unsyncedAudio ->
        if (unsyncedAudio != 0) {
            entries + SyncEntry(
                "legacy-audio",
                "legacy_audio",
                "$unsyncedAudio saved audio answers",
                "Retained on this phone. Export a recovery archive; this server does not support audio-answer sync."
            )
        } else {
            entries
        }
    }

    suspend fun pendingItems(): List<SyncEntry> = syncStatus.first()
}

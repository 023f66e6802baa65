/*
 * Empties the local tables, refusing whenever any delivery, attachment upload, outbox entry or
 * audio answer still awaits synchronization.
 */
package app.backup

import app.delivery.SyncState as UploadStatus
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/** Deletes local data only after every pending synchronization obligation is empty. */
class DatabaseClearer(private val database: DeliveryDatabase) {
    suspend fun clear() {
        // check throws IllegalStateException with this message, deleting nothing, if any count or
        // list is non-empty.
        check(database.deliveryDao().getPendingSyncCount() == 0 &&
            database.attachmentDao().getPendingUploadList(listOf(UploadStatus.PENDING, UploadStatus.ERROR, UploadStatus.UPLOADING)).isEmpty() &&
            database.outboxDao().pending().isEmpty() &&
            database.audioAnswerDao().getUnsyncedCount() == 0) { "Sync pending data before clearing the database." }
        // Tables are emptied one by one in the order below, which differs from the importer's
        // order.
        TABLES.forEach { database.openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
        // The deletes bypass Room, so its observers (the delivery list among them) learn of them here.
        database.invalidationTracker.refreshVersionsAsync()
    }

    private companion object {
        val TABLES = listOf(
            "delivery_items", "attachments", "audio_answers",
            "deliveries", "church_leaders", "churches",
            "equipment_items", "delivery_item_quantities_cache", "pending_operations",
            "sync_metadata",
        )
    }
}

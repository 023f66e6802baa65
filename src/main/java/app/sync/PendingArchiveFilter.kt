/*
 * Hides attachments that are queued for local archival by matching each attachment's localId
 * against the payloads of pending media_archive_local operations.
 */
package app.sync

import app.delivery.Delivery
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity

class PendingArchiveFilter {

    fun filter(
        delivery: Delivery?,
        pending: List<PendingOperationEntity>,
    ): Delivery? {
        // Attachments queued for archival are hidden from the delivery.
        val archiveIds = pending
            .filter { it.kind == "media_archive_local" }
            .map { it.payload }
            .toSet()
        // A null delivery yields null; otherwise the copy keeps only attachments with no queued
        // archive.
        return delivery?.copy(
            attachments = delivery.attachments.filterNot { it.localId in archiveIds }
        )
    }
}

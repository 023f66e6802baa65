/*
 * Keeps the local Room tables of deliveries, items, attachments and audio answers in step with a
 * remote API, and turns their rows into Delivery models. Reads combine the four tables with the
 * outbox and hide attachments that a pending "media_archive_local" operation names. Local saves
 * and deletes are written in one transaction and followed by a sync chain request; deletes go into
 * the outbox as operations. Server pulls parse a loosely shaped JSON body through the companion's
 * parsers into DeliveryEntity rows, then add fetched media as attachments only when no matching
 * row is stored. A one-time pass over all server media is recorded as done under the outbox
 * metadata key "media-bootstrap".
 */
package app.sync

import android.util.Log
import androidx.room.withTransaction
import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import app.delivery.AttachmentDraft as AttachmentModel
import app.delivery.AudioAnswerDraft as AudioAnswerModel
import app.delivery.Delivery
import app.delivery.DeliveryItem as DeliveryItemModel
import app.idmap.mappedIds
import app.delivery.SyncState
import app.data.model.AudioAnswerType as TranscriptionStatus
import app.delivery.SyncState as LocalSyncState
import app.sync.work.SyncScheduler
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.model.ApiResult
import app.model.ErrorWithCause
import app.model.SyncSuccess
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.dao.AttachmentDao
import sk.telmevex.deliverytracker.data.local.dao.AudioAnswerDao
import sk.telmevex.deliverytracker.data.local.dao.ChurchDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemDao
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity
import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity
import java.net.URI
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * The DAOs give per-table access, the database gives transactions and the outbox, and
 * SyncScheduler is asked to run the sync chain after each local write.
 */
class DeliveryRepository(
    private val deliveryApi: DeliveryApi,
    val deliveryDao: DeliveryDao,
    val deliveryItemDao: DeliveryItemDao,
    val attachmentDao: AttachmentDao,
    val audioAnswerDao: AudioAnswerDao,
    private val churchDao: ChurchDao,
    private val churchRepository: ChurchRepository,
    val database: DeliveryDatabase,
    private val syncScheduler: SyncScheduler
) {
    /**
     * Emits the full model of one delivery, with its items, attachments and audio answers, or null
     * while no row has this local id. It emits again whenever any of the four tables or the
     * pending outbox changes.
     */
    fun observeDelivery(localId: String): Flow<Delivery?> {
        // A missing delivery row gives null even when child rows still exist for that id.
        val core = combine(
            deliveryDao.getByIdFlow(localId),
            deliveryItemDao.getByDeliveryId(localId),
            attachmentDao.getByDeliveryId(localId),
            audioAnswerDao.getByDeliveryId(localId)
        ) { delivery, items, attachments, audio ->
            delivery?.let {
                toDeliveryModel(
                    it,
                    items.map { item -> item.toModel() },
                    attachments.map { attachment -> attachment.toModel() },
                    audio.map { answer -> answer.toModel() }
                )
            }
        }
        // Applies the same archive filter as getUnsyncedAttachments, but as a flow. For example, a
        // pending "media_archive_local" operation with payload "a1" hides the attachment whose
        // localId is "a1" until that operation leaves the pending list.
        return combine(core, database.outboxDao().pendingFlow()) { delivery, pending ->
            val archivedLocalIds = pending
                .filter { it.kind == "media_archive_local" }
                .map { it.payload }
                .toSet()
            // The safe call keeps a null delivery null rather than building an empty model.
            delivery?.copy(attachments = delivery.attachments.filter { it.localId !in archivedLocalIds })
        }
    }

    /**
     * Every local delivery as list rows, newest first. The rows carry no items, attachments or
     * audio answers; observeDelivery gives one delivery with them.
     */
    fun observeDeliveries(): Flow<List<Delivery>> =
        deliveryDao.getAllDeliveries().map { deliveries ->
            deliveries.map { toDeliveryModel(it, emptyList(), emptyList(), emptyList()) }
        }

    /**
     * One-shot read of a delivery by local id; null when no row exists. Attachments come through
     * getUnsyncedAttachments, so archived ones are left out.
     */
    suspend fun getDeliveryDetails(localId: String): Delivery? {
        val entity = deliveryDao.getById(localId) ?: return null
        val items = deliveryItemDao.getByDeliveryIdList(localId).map { it.toModel() }
        val attachments = getUnsyncedAttachments(localId)
        val audio = audioAnswerDao.getByDeliveryIdList(localId).map { it.toModel() }
        return toDeliveryModel(entity, items, attachments, audio)
    }

    /**
     * Same as getDeliveryDetails, but the row is found by server id, and its local id is then used
     * for every child lookup.
     */
    suspend fun getDeliveryByRemoteId(remoteId: Long): Delivery? {
        val entity = deliveryDao.getByRemoteId(remoteId) ?: return null
        val localId = entity.localId
        val items = deliveryItemDao.getByDeliveryIdList(localId).map { it.toModel() }
        val attachments = getUnsyncedAttachments(localId)
        val audio = audioAnswerDao.getByDeliveryIdList(localId).map { it.toModel() }
        return toDeliveryModel(entity, items, attachments, audio)
    }

    // Attachments queued for local archiving are hidden from the result.
    suspend fun getUnsyncedAttachments(deliveryLocalId: String): List<AttachmentModel> {
        // The pending outbox is read once per call, and the payloads go into a set so each
        // attachment is checked with one lookup.
        val archivedLocalIds = database.outboxDao().pending()
            .filter { it.kind == "media_archive_local" }
            .map { it.payload }
            .toSet()
        // Attachments with no matching payload pass through unchanged, in the order the DAO
        // returns them.
        return attachmentDao.getByDeliveryIdList(deliveryLocalId)
            .filter { it.localId !in archivedLocalIds }
            .map { it.toModel() }
    }

    /**
     * Builds full models for the deliveries that getRecent(100) returns, with three child queries
     * per delivery. Unlike getDeliveryDetails, attachments here are not filtered against pending
     * archive operations.
     */
    suspend fun loadAllDeliveryDetails(): List<Delivery> {
        return deliveryDao.getRecent(100).map { entity ->
            toDeliveryModel(
                entity,
                deliveryItemDao.getByDeliveryIdList(entity.localId).map { it.toModel() },
                attachmentDao.getByDeliveryIdList(entity.localId).map { it.toModel() },
                audioAnswerDao.getByDeliveryIdList(entity.localId).map { it.toModel() }
            )
        }
    }

    /**
     * The saved copy takes the current time as updatedAtLocal, is marked DIRTY and has
     * lastSyncError cleared, so the row reads as waiting for upload. The parent row and all child
     * rows are written in one transaction.
     */
    suspend fun saveDelivery(delivery: Delivery) {
        database.withTransaction {
            // One timestamp is taken inside the transaction and used for the whole save.
            val now = System.currentTimeMillis()
            val next = delivery.copy(
                updatedAtLocal = now,
                syncState = SyncState.DIRTY,
                lastSyncError = null
            )
            // The stamped copy next is stored, not the argument, so the DIRTY state and new time
            // reach the table.
            deliveryDao.insert(next.toEntity())
            // Items and audio answers are replaced as a whole, so ones removed from the model also
            // leave the table. Attachments are only added: a stored one keeps its row and upload
            // state, and one is removed only through attachmentDeleteOperation.
            deliveryItemDao.deleteByDeliveryId(next.localId)
            deliveryItemDao.insertAll(next.items.map { it.toEntity() })
            audioAnswerDao.deleteByDeliveryId(next.localId)
            next.audioAnswers.forEach { audioAnswerDao.insert(it.toEntity()) }
            // For example, with "a1" already stored and a model holding "a1" and "a2", only "a2"
            // is inserted; the stored "a1" row keeps its own fields even if the model's copy
            // differs.
            val storedAttachments = attachmentDao.getByDeliveryIdList(next.localId).map { it.localId }.toSet()
            next.attachments.filter { it.localId !in storedAttachments }.forEach { attachmentDao.insert(it.toEntity()) }
        }
        // Called only after withTransaction returns, so the sync chain is requested after the rows
        // are committed.
        syncScheduler.enqueueSyncChain()
    }

    /**
     * Best-effort pull: an HTTP failure or any exception is logged and the method returns
     * normally. CancellationException is rethrown first so coroutine cancellation still
     * propagates.
     */
    suspend fun refreshDeliveriesFromApi() {
        try {
            val response = deliveryApi.fetchDeliveries()
            if (!response.isSuccessful) {
                Log.w(LOG_TAG, "refreshDeliveriesFromApi failed code=${response.code()}")
                return
            }
            // Stored churches feed parseDelivery's fallback names and places. When the table is
            // empty they are fetched once through churchRepository and read again; the result is
            // keyed by church id.
            val churches = churchDao.getAll().ifEmpty {
                churchRepository.refreshChurches()
                churchDao.getAll()
            }.associateBy { it.id }
            val remoteChurchByLocal = mappedIds(database, "church")
            parseDeliveries(response.body(), churches).forEach { remote ->
                val remoteId = remote.remoteId ?: return@forEach
                // Each delivery is merged in its own transaction. An exception stops the loop at
                // the outer catch, and deliveries merged before it stay committed.
                database.withTransaction {
                    // A row already tied to this server id keeps its local id. Otherwise the
                    // parser's id is used: remote 42 already stored under "abc" is written under
                    // "abc", and an unknown remote 42 is written under "remote-42".
                    val local = deliveryDao.getByRemoteId(remoteId)?.localId
                    val localId = local ?: remote.localId
                    val current = deliveryDao.getById(localId)
                    // A DIRTY row holds local edits not yet uploaded, so the server copy is
                    // skipped rather than written over them.
                    if (current?.syncState == LocalSyncState.DIRTY) return@withTransaction
                    val churchId = remote.churchId
                    val mappedChurchId = churchId?.let { remoteChurchByLocal[it] ?: it }
                    // The parsed row carries SYNCED state, so a stored row that was not DIRTY is
                    // replaced by the server's view.
                    deliveryDao.insert(
                        remote.copy(
                            localId = localId,
                            churchId = mappedChurchId
                        )
                    )
                }
            }
            // Runs after the deliveries are stored, so media can find the local delivery ids they
            // belong to.
            bootstrapRemoteMediaOnFirstLoad()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(LOG_TAG, "refreshDeliveriesFromApi error", e)
        }
    }

    /**
     * Pulls the server's deliveries into the local table. Rows with local changes that are not
     * synced yet keep their local copy. When a delivery is named (by remote id, or by local id once
     * it has one), its media list is refreshed too. A request the server refuses gives
     * ErrorWithCause.
     */
    suspend fun syncRemoteChanges(remoteDeliveryId: Long?, deliveryLocalId: String?): ApiResult {
        // Unlike refreshDeliveriesFromApi, exceptions from the fetch, parsing or merging are not
        // caught here and reach the caller.
        val response = deliveryApi.fetchDeliveries()
        if (!response.isSuccessful) {
            // Only a non-success HTTP response becomes ErrorWithCause, with the status code in the
            // message.
            return ErrorWithCause("Could not load deliveries from the server (${response.code()})")
        }
        // Stored churches are used as they are; unlike refreshDeliveriesFromApi, an empty table is
        // not refreshed first.
        val churches = churchDao.getAll().associateBy { it.id }
        val churchIds = mappedIds(database, "church")
        parseDeliveries(response.body(), churches).forEach { remote ->
            val remoteId = remote.remoteId ?: return@forEach
            // Each delivery's merge is handed to RemoteDeliveryMerger inside its own transaction,
            // together with the repository itself, the server id, the church id map and the parsed
            // row.
            database.withTransaction { RemoteDeliveryMerger(this, remoteId, churchIds, remote).merge() }
        }
        bootstrapRemoteMediaOnFirstLoad()
        // Each id is filled in from the other through the DAO. For example, when only remote 42 is
        // given and no row has that server id, localId stays null and no media refresh happens.
        val localId = deliveryLocalId ?: remoteDeliveryId?.let { deliveryDao.getByRemoteId(it)?.localId }
        val remoteId = remoteDeliveryId ?: deliveryLocalId?.let { deliveryDao.getById(it)?.remoteId }
        if (localId != null && remoteId != null) {
            // The returned list is ignored. refreshDeliveryMediaFromApi catches its own failures,
            // so success is still reported when the media refresh fails.
            refreshDeliveryMediaFromApi(localId, remoteId)
        }
        return SyncSuccess
    }

    /**
     * Fetches every server media entry once (fetchMedia with a null id) and adds the missing ones
     * as attachments. After metadata "media-bootstrap" equals "complete" it returns at once, and
     * failures are only logged.
     */
    internal suspend fun bootstrapRemoteMediaOnFirstLoad() {
        if (database.outboxDao().metadata("media-bootstrap") == "complete") return
        try {
            val response = deliveryApi.fetchMedia(null)
            if (!response.isSuccessful) {
                Log.w(LOG_TAG, "bootstrapRemoteMediaOnFirstLoad failed code=${response.code()}")
                return
            }
            // Media whose id is the payload of a pending media_delete or media_archive operation,
            // or whose delivery id is the payload of a deleted delivery's media_archive operation,
            // is left out, so the bootstrap does not re-add it. Payloads that are not numbers are
            // ignored.
            val pendingOps = database.outboxDao().pending()
                .filter { it.kind in listOf("media_delete", "media_archive") }
            // Archive operations queued by deleteDelivery have keys starting
            // "media-archive-delivery-" and carry a server delivery id as payload. The other
            // operations carry a server media id, so the two kinds of payload are kept in separate
            // sets.
            val (deliveryArchives, mediaOps) = pendingOps.partition { it.key.startsWith("media-archive-delivery-") }
            val pendingMediaRemoteIds = mediaOps
                .mapNotNull { it.payload.toLongOrNull() }
                .toSet()
            val archivedDeliveryRemoteIds = deliveryArchives
                .mapNotNull { it.payload.toLongOrNull() }
                .toSet()
            val body = response.body()
            // Entries with no media id or no delivery id cannot match a set and pass these
            // filters.
            val remoteMedia = parseMediaEntries(body)
                .filter { it.remoteMediaId == null || it.remoteMediaId !in pendingMediaRemoteIds }
                .filter { it.remoteDeliveryId == null || it.remoteDeliveryId !in archivedDeliveryRemoteIds }
            // parseMediaEntries returns an empty list for a malformed body as well, so this check
            // separates an empty media list from a body with no array. The thrown error is caught
            // below, which leaves the bootstrap unmarked.
            if (!hasMediaArray(body)) error("Invalid media response")
            val remoteDeliveryIds = remoteMedia.mapNotNull { it.remoteDeliveryId }.distinct()
            // One DAO lookup per distinct server delivery id; the value is null when that delivery
            // is not stored locally.
            val localDeliveryByRemote = remoteDeliveryIds.associateWith { deliveryDao.getByRemoteId(it)?.localId }
            // Stored attachments are loaded once per delivery and appended to as rows are
            // inserted, so a duplicate later in the same response is also found by
            // isAttachmentStored.
            val existingByLocalDelivery = mutableMapOf<String, MutableList<AttachmentEntity>>()
            remoteMedia.forEach { item ->
                val remoteDeliveryId = item.remoteDeliveryId ?: return@forEach
                // Media for a delivery not yet stored locally is skipped here and also makes
                // allMatched false below, so the bootstrap runs again on a later call.
                val localDeliveryId = localDeliveryByRemote[remoteDeliveryId] ?: return@forEach
                val remote = toAttachmentModelFromMedia(item, localDeliveryId)
                val existing = existingByLocalDelivery.getOrPut(localDeliveryId) {
                    attachmentDao.getByDeliveryIdList(localDeliveryId).toMutableList()
                }
                if (!isAttachmentStored(remote, existing)) {
                    val entity = remote.toEntity()
                    attachmentDao.insert(entity)
                    existing.add(entity)
                }
            }
            // The bootstrap is only marked complete once every media item maps to a local delivery.
            val allMatched = remoteMedia.all { item ->
                item.remoteDeliveryId?.let { localDeliveryByRemote[it] } != null
            }
            if (!allMatched) return
            database.outboxDao().putMetadata(SyncMetadataEntity("media-bootstrap", "complete"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(LOG_TAG, "bootstrapRemoteMediaOnFirstLoad error", e)
        }
    }

    /**
     * Returns the delivery's visible attachments in every outcome: after an HTTP failure, after an
     * exception, and after a successful merge. Server entries are added only when
     * isAttachmentStored finds no match.
     */
    suspend fun refreshDeliveryMediaFromApi(deliveryLocalId: String, remoteDeliveryId: Long): List<AttachmentModel> {
        return try {
            val response = deliveryApi.fetchMedia(remoteDeliveryId)
            if (!response.isSuccessful) {
                Log.w(LOG_TAG, "refreshDeliveryMediaFromApi failed code=${response.code()} remoteDeliveryId=$remoteDeliveryId")
                return getUnsyncedAttachments(deliveryLocalId)
            }
            // Entries are parsed before the array check, so the parsed count is logged even for a
            // body that is then rejected.
            val remote = parseMediaItems(deliveryLocalId, response.body())
            Log.d(LOG_TAG, "refreshDeliveryMediaFromApi parsed=${remote.size} remoteDeliveryId=$remoteDeliveryId deliveryLocalId=$deliveryLocalId")
            if (!hasMediaArray(response.body())) {
                throw IllegalStateException("Invalid media response")
            }
            // All inserts for this delivery run in one transaction; the existing list grows as
            // rows go in, so duplicates within one response are skipped.
            database.withTransaction {
                val existing = attachmentDao.getByDeliveryIdList(deliveryLocalId).toMutableList()
                remote.forEach { item ->
                    if (!isAttachmentStored(item, existing)) {
                        val entity = item.toEntity()
                        attachmentDao.insert(entity)
                        existing.add(entity)
                    }
                }
            }
            // This second read is used only for the debug log.
            val stored = attachmentDao.getByDeliveryIdList(deliveryLocalId)
            Log.d(LOG_TAG, "refreshDeliveryMediaFromApi stored=${stored.size} remoteDeliveryId=$remoteDeliveryId deliveryLocalId=$deliveryLocalId")
            getUnsyncedAttachments(deliveryLocalId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(LOG_TAG, "refreshDeliveryMediaFromApi error", e)
            getUnsyncedAttachments(deliveryLocalId)
        }
    }

    /**
     * Queues the server-side removal and drops attachments that were never uploaded. The delivery
     * row itself is not deleted here; a "delete" operation with the local id is put in the outbox
     * and the sync chain is requested after the transaction.
     */
    suspend fun deleteDelivery(deliveryLocalId: String) {
        database.withTransaction {
            val delivery = deliveryDao.getById(deliveryLocalId)
            // Only a delivery that already has a server id gets a media archive operation.
            if (delivery?.remoteId != null) {
                // Skips queuing when a pending media_delete or media_archive operation already has
                // this server delivery id, as a string, as its payload.
                val hasArchived = database.outboxDao().pending().any {
                    (it.kind == "media_delete" || it.kind == "media_archive") && it.payload == delivery.remoteId.toString()
                }
                if (!hasArchived) {
                    database.outboxDao().put(
                        PendingOperationEntity(
                            key = "media-archive-delivery-${delivery.remoteId}",
                            kind = "media_archive",
                            payload = delivery.remoteId.toString(),
                            deliveryLocalId = deliveryLocalId,
                            revision = System.nanoTime()
                        )
                    )
                }
            }
            // Attachments with a server id keep their rows; those without one exist only on the
            // device and are deleted now.
            attachmentDao.getByDeliveryIdList(deliveryLocalId).forEach { attachment ->
                val hasRemote = attachment.remoteId != null
                if (!hasRemote) {
                    attachmentDao.deleteById(attachment.localId)
                }
            }
            // Queued even when no row exists for this local id.
            database.outboxDao().put(
                PendingOperationEntity(
                    key = "delivery-delete-$deliveryLocalId",
                    kind = "delete",
                    payload = deliveryLocalId,
                    deliveryLocalId = deliveryLocalId,
                    revision = System.nanoTime()
                )
            )
        }
        // Requested after the transaction returns, so the sync chain runs with the queued
        // operations already committed.
        syncScheduler.enqueueSyncChain()
    }

    companion object {
        private const val LOG_TAG = "DeliveryRepository"

        /**
         * A getter, so ServerConfig.baseUrl is read again on every access rather than held from
         * the first one.
         */
        private val API_BASE_URL get() = sk.telmevex.deliverytracker.ServerConfig.baseUrl

        /**
         * One server media entry after parsing but before it is tied to a local delivery; the two
         * ids are null when the body has no usable value for them.
         */
        internal data class RemoteMediaRecord(
            val remoteMediaId: Long?,
            val remoteDeliveryId: Long?,
            val category: String,
            val fileUrl: String,
            val rawName: String,
            val byteSize: Long,
            val mimeType: String,
            val gpsLatitude: Double? = null,
            val gpsLongitude: Double? = null,
            val gpsAccuracyMeters: Double? = null,
            val gpsCapturedAt: Long? = null,
            val gpsStatus: String? = null,
            val capturedAt: Long? = null
        )

        /**
         * A server entry counts as already stored when any row matches it on a non-null remote id,
         * on fileName, or on localPath. For example, a stored row named "photo__a.jpg" with a
         * different URL still stops an entry with that display name from being inserted.
         */
        internal fun isAttachmentStored(remote: AttachmentModel, existing: List<AttachmentEntity>): Boolean {
            return existing.any { attachment ->
                (remote.remoteId != null && attachment.remoteId == remote.remoteId) ||
                    attachment.fileName == remote.fileName ||
                    attachment.localPath == remote.localPath
            }
        }

        /**
         * Accepts a bare array, or an object whose "data" or "delivery_item_media" field is an
         * array; null and every other shape give false.
         */
        internal fun hasMediaArray(body: JsonElement?): Boolean {
            if (body == null) return false
            if (body.isJsonArray) return true
            if (body.isJsonObject) {
                body.asJsonObject.get("data")?.let { data -> if (data.isJsonArray) return true }
                body.asJsonObject.get("delivery_item_media")?.let { data -> if (data.isJsonArray) return true }
            }
            return false
        }

        /**
         * The array may be the whole body, its "data" field or its "deliveries" field; entries
         * that parseDelivery rejects are dropped.
         */
        internal fun parseDeliveries(body: JsonElement?, churchesById: Map<Long, ChurchEntity>): List<DeliveryEntity> {
            if (body == null || body.isJsonNull) return emptyList()
            return findArray(body, "deliveries")
                ?.mapNotNull { parseDelivery(it, churchesById) }
                ?: emptyList()
        }

        /**
         * Builds a SYNCED row with local id "remote-<id>" from one server object. Null is returned
         * only for a non-object or a missing or unparsable "id". Most fields read several
         * spellings and fall back to the nested church object and then to the stored church.
         */
        internal fun parseDelivery(raw: JsonElement?, churchesById: Map<Long, ChurchEntity>): DeliveryEntity? {
            if (raw == null || raw.isJsonNull || !raw.isJsonObject) return null
            val obj = raw.asJsonObject
            val remoteId = parseLong(obj, "id") ?: return null
            val church = obj.get("church")
                ?.takeIf { it.isJsonObject }
                ?.asJsonObject
            // The church id comes from "church_id", then "churchId", then the nested church's
            // "id".
            val churchId = parseLong(obj, "church_id")
                ?: parseLong(obj, "churchId")
                ?: church?.let { parseLong(it, "id") }
            val churchById = churchId?.let { churchesById[it] }
            // The first non-blank name wins, in this order: top-level fields, the nested church,
            // then the stored church with that id; "Unnamed Church" is used when all are blank.
            val churchName = listOf(
                stringOf(obj, "church_name", "churchName"),
                church?.let { parseString(it, "name") }.orEmpty(),
                churchById?.name.orEmpty()
            ).firstOrNull { it.isNotBlank() } ?: "Unnamed Church"
            // Blank text is stored as null rather than as an empty string.
            val gpsLocation = stringOf(obj, "location", "gps_location", "gpsLocation").takeIf { it.isNotBlank() }
            // City, district and country use the same three-step fallback; each ends as an empty
            // string, not null.
            val city = stringOf(obj, "city")
                .ifBlank { church?.let { parseString(it, "city") }.orEmpty() }
                .ifBlank { churchById?.city.orEmpty() }
            val district = stringOf(obj, "district", "county", "subcounty")
                .ifBlank { church?.let { parseString(it, "district") }.orEmpty() }
                .ifBlank { churchById?.district.orEmpty() }
            val country = stringOf(obj, "country")
                .ifBlank { church?.let { parseString(it, "country") }.orEmpty() }
                .ifBlank { churchById?.country.orEmpty() }
            // The fallback order is the two top-level fields, then the nested user's name, then
            // "Unknown".
            val deliveredBy = stringOf(obj, "delivered_by", "deliveredBy")
                .ifBlank { obj.get("user")?.takeIf { it.isJsonObject }?.asJsonObject?.let { parseString(it, "name") }.orEmpty() }
                .ifBlank { "Unknown" }
            // Uses the delivery date fields, then "created_at", then the current time. When only
            // "delivery_date" parses, createdAtLocal and updatedAtLocal both equal it through the
            // fallbacks below.
            val deliveredAt = parseDate(
                stringOf(obj, "delivery_date", "delivered_date", "delivered_at")
                    .ifBlank { parseString(obj, "created_at") }
            ) ?: System.currentTimeMillis()
            val createdAtLocal = parseDate(parseString(obj, "created_at")) ?: deliveredAt
            val updatedAtLocal = parseDate(parseString(obj, "updated_at")) ?: createdAtLocal
            // Top-level count first, then the nested church's "members_number"; null when neither
            // parses.
            val members = parseInt(obj, "church_members_count")
                ?: church?.let { parseInt(it, "members_number") }
            return DeliveryEntity(
                localId = "remote-$remoteId",
                remoteId = remoteId,
                churchName = churchName,
                churchId = churchId,
                gpsLocationText = gpsLocation,
                city = city,
                district = district,
                country = country,
                gpsLatitude = parseDouble(obj, "gps_latitude"),
                gpsLongitude = parseDouble(obj, "gps_longitude"),
                gpsAccuracyMeters = parseDouble(obj, "gps_accuracy_meters"),
                gpsCapturedAt = parseTimestamp(parseString(obj, "gps_captured_at")),
                gpsStatus = parseString(obj, "gps_status").takeIf { it.isNotBlank() },
                churchMembersCount = members,
                deliveredBy = deliveredBy,
                deliveredAt = deliveredAt,
                notesText = stringOf(obj, "notes_text", "notes", "description").takeIf { it.isNotBlank() },
                installationType = stringOf(obj, "installation_type", "installationType").takeIf { it.isNotBlank() },
                operationalStatus = stringOf(obj, "operational_status", "operationalStatus").takeIf { it.isNotBlank() },
                installationNotes = stringOf(obj, "installation_notes", "installationNotes").takeIf { it.isNotBlank() },
                trainingScope = stringOf(obj, "training_scope", "trainingScope").takeIf { it.isNotBlank() },
                trainingStatus = stringOf(obj, "training_status", "trainingStatus").takeIf { it.isNotBlank() },
                storageOptions = stringOf(obj, "storage_options", "storageOptions").takeIf { it.isNotBlank() },
                securityNotes = stringOf(obj, "security_notes", "securityNotes").takeIf { it.isNotBlank() },
                instructionProvided = parseBoolean(obj, "instruction_provided")
                    ?: parseBoolean(obj, "instructionProvided"),
                notesAudioLocalPath = null,
                syncState = LocalSyncState.SYNCED,
                lastSyncError = null,
                createdAtLocal = createdAtLocal,
                updatedAtLocal = updatedAtLocal,
                deviceId = parseString(obj, "device_id")
            )
        }

        /**
         * Turns each parsed entry into an attachment model tied to the given local delivery.
         */
        internal fun parseMediaItems(deliveryLocalId: String, body: JsonElement?): List<AttachmentModel> {
            return parseMediaEntries(body).map { toAttachmentModelFromMedia(it, deliveryLocalId) }
        }

        /**
         * The array may be the whole body, its "data" field or its "delivery_item_media" field.
         * Non-object entries, and entries parseMediaRecord rejects for having no URL, are dropped.
         */
        internal fun parseMediaEntries(body: JsonElement?): List<RemoteMediaRecord> {
            if (body == null || body.isJsonNull) return emptyList()
            return findArray(body, "delivery_item_media")
                ?.mapNotNull { el ->
                    if (!el.isJsonObject) return@mapNotNull null
                    parseMediaRecord(el.asJsonObject)
                }
                ?: emptyList()
        }

        /**
         * Picks the first non-blank URL among the top-level fields, the nested file's url,
         * service_url and download_url, and the nested image's url, then makes it absolute. Null
         * is returned when no URL is left.
         */
        private fun parseMediaRecord(obj: JsonObject): RemoteMediaRecord? {
            val file = obj.get("file")?.takeIf { it.isJsonObject }?.asJsonObject
            val resolvedUrl = listOf(
                stringOf(obj, "file_url", "url", "file").trim(),
                file?.let { parseString(it, "url") }.orEmpty(),
                file?.let { parseString(it, "service_url") }.orEmpty(),
                file?.let { parseString(it, "download_url") }.orEmpty(),
                obj.get("image")?.takeIf { it.isJsonObject }?.asJsonObject?.let { parseString(it, "url") }.orEmpty()
            ).firstOrNull { it.isNotBlank() }?.trim().orEmpty()
                .let { url ->
                    val base = API_BASE_URL.trimEnd('/')
                    // A path such as "/files/1" is appended to the base URL with its trailing
                    // slashes removed. Values starting with "http" in any case go through
                    // rewriteLocalUrl, and anything else is kept as it is.
                    when {
                        url.isBlank() -> ""
                        url.startsWith("/", ignoreCase = false) -> base + url
                        url.startsWith("http", ignoreCase = true) -> rewriteLocalUrl(url)
                        else -> url
                    }
                }
            if (resolvedUrl.isBlank()) {
                return null
            }
            // Falls back to the last URL segment without its query, so ".../a/b.png?x=1" gives
            // "b.png". When that is blank too, a random UUID with ".jpg" is used, which differs on
            // each parse.
            val rawName = stringOf(obj, "filename", "file_name")
                .ifBlank { file?.let { parseString(it, "filename") }.orEmpty() }
                .trim()
                .ifBlank { resolvedUrl.substringAfterLast('/').substringBefore('?').ifBlank { "${UUID.randomUUID()}.jpg" } }
            // Size defaults to 0 when neither the entry nor its nested file gives one.
            val byteSize = parseLong(obj, "byte_size")
                ?: file?.let { parseLong(it, "byte_size") }
                ?: 0L
            return RemoteMediaRecord(
                remoteMediaId = parseLong(obj, "id"),
                remoteDeliveryId = parseLong(obj, "delivery_id")
                    ?: parseLong(obj, "deliveryId"),
                category = parseString(obj, "category").ifBlank { "other" },
                fileUrl = resolvedUrl,
                rawName = rawName,
                byteSize = byteSize,
                mimeType = file?.let { parseString(it, "content_type") }.orEmpty()
                    .ifBlank { parseString(obj, "content_type") }
                    .ifBlank {
                        // The content type is guessed from the file extension only when neither
                        // the file nor the entry supplies one. A missing or unknown extension
                        // gives "image/jpeg".
                        when (rawName.substringAfterLast('.', "").lowercase(Locale.US)) {
                            "png" -> "image/png"
                            "webp" -> "image/webp"
                            "gif" -> "image/gif"
                            "mp4", "m4v" -> "video/mp4"
                            "webm" -> "video/webm"
                            "3gp", "3gpp" -> "video/3gpp"
                            "mov" -> "video/quicktime"
                            else -> "image/jpeg"
                        }
                    },
                gpsLatitude = parseDouble(obj, "gps_latitude"),
                gpsLongitude = parseDouble(obj, "gps_longitude"),
                gpsAccuracyMeters = parseDouble(obj, "gps_accuracy_meters"),
                gpsCapturedAt = parseTimestamp(parseString(obj, "gps_captured_at")),
                gpsStatus = parseString(obj, "gps_status").takeIf { it.isNotBlank() },
                capturedAt = parseTimestamp(parseString(obj, "captured_at"))
            )
        }

        // Loopback hosts in media URLs are replaced by the API host.
        private fun rewriteLocalUrl(url: String): String {
            return try {
                val candidate = URI(url)
                // A URL with no host gives an empty string, which is not in the set, so the URL is
                // returned unchanged.
                val host = candidate.host?.lowercase(Locale.US).orEmpty()
                if (host !in setOf("localhost", "127.0.0.1", "0.0.0.0")) return url
                val base = URI(API_BASE_URL.let { if (it.endsWith("/")) it else "$it/" })
                val path = candidate.rawPath.orEmpty()
                val query = candidate.rawQuery?.let { "?$it" }.orEmpty()
                val fragment = candidate.rawFragment?.let { "#$it" }.orEmpty()
                "${base.scheme}://${base.rawAuthority}$path$query$fragment"
            } catch (_: Throwable) {
                // Any parse failure returns the input unchanged.
                url
            }
        }

        /**
         * Builds a SYNCED, fully uploaded attachment whose localPath holds the server URL. Without
         * a media id, the local id comes from the string hash codes of the delivery local id and
         * the URL, so the same pair always gives the same id. The display name joins category and
         * raw name with "__".
         */
        private fun toAttachmentModelFromMedia(item: RemoteMediaRecord, deliveryLocalId: String): AttachmentModel {
            val localId = item.remoteMediaId?.let { "remote-media-$it" }
                ?: "remote-media-url-${deliveryLocalId.hashCode()}-${item.fileUrl.hashCode()}"
            val displayName = "${item.category}__${item.rawName}"
            return AttachmentModel(
                localId = localId,
                deliveryLocalId = deliveryLocalId,
                remoteId = item.remoteMediaId,
                localPath = item.fileUrl,
                mimeType = item.mimeType,
                fileName = displayName,
                fileSize = item.byteSize,
                checksum = null,
                uploadProgress = 100,
                syncState = SyncState.SYNCED,
                gpsLatitude = item.gpsLatitude,
                gpsLongitude = item.gpsLongitude,
                gpsAccuracyMeters = item.gpsAccuracyMeters,
                gpsCapturedAt = item.gpsCapturedAt,
                gpsStatus = item.gpsStatus,
                capturedAt = item.capturedAt
            )
        }

        /**
         * Copies the row field by field. Each sync state is converted by enum name, so a name
         * missing from the target enum makes valueOf throw IllegalArgumentException.
         */
        internal fun toDeliveryModel(
            entity: DeliveryEntity,
            items: List<DeliveryItemModel>,
            attachments: List<AttachmentModel>,
            audio: List<AudioAnswerModel>
        ): Delivery = Delivery(
            localId = entity.localId,
            remoteId = entity.remoteId,
            churchName = entity.churchName,
            churchId = entity.churchId,
            gpsLocationText = entity.gpsLocationText,
            city = entity.city,
            district = entity.district,
            country = entity.country,
            gpsLatitude = entity.gpsLatitude,
            gpsLongitude = entity.gpsLongitude,
            churchMembersCount = entity.churchMembersCount,
            deliveredBy = entity.deliveredBy,
            deliveredAt = entity.deliveredAt,
            notesText = entity.notesText,
            installationType = entity.installationType,
            operationalStatus = entity.operationalStatus,
            installationNotes = entity.installationNotes,
            trainingScope = entity.trainingScope,
            trainingStatus = entity.trainingStatus,
            storageOptions = entity.storageOptions,
            securityNotes = entity.securityNotes,
            instructionProvided = entity.instructionProvided,
            notesAudioLocalPath = entity.notesAudioLocalPath,
            syncState = SyncState.valueOf(entity.syncState.name),
            lastSyncError = entity.lastSyncError,
            createdAtLocal = entity.createdAtLocal,
            updatedAtLocal = entity.updatedAtLocal,
            deviceId = entity.deviceId,
            items = items,
            attachments = attachments,
            audioAnswers = audio,
            gpsAccuracyMeters = entity.gpsAccuracyMeters,
            gpsCapturedAt = entity.gpsCapturedAt,
            gpsStatus = entity.gpsStatus
        )

        /**
         * Field-by-field copy; sync state is converted by enum name.
         */
        internal fun DeliveryItemEntity.toModel(): DeliveryItemModel = DeliveryItemModel(
            localId = localId,
            deliveryLocalId = deliveryLocalId,
            remoteId = remoteId,
            itemName = itemName,
            quantity = quantity,
            condition = condition,
            notes = notes,
            syncState = SyncState.valueOf(syncState.name)
        )

        /**
         * Field-by-field copy; sync state is converted by enum name.
         */
        internal fun AttachmentEntity.toModel(): AttachmentModel = AttachmentModel(
            localId = localId,
            deliveryLocalId = deliveryLocalId,
            remoteId = remoteId,
            localPath = localPath,
            mimeType = mimeType,
            fileName = fileName,
            fileSize = fileSize,
            checksum = checksum,
            uploadProgress = uploadProgress,
            syncState = SyncState.valueOf(syncState.name),
            gpsLatitude = gpsLatitude,
            gpsLongitude = gpsLongitude,
            gpsAccuracyMeters = gpsAccuracyMeters,
            gpsCapturedAt = gpsCapturedAt,
            gpsStatus = gpsStatus,
            capturedAt = capturedAt
        )

        /**
         * Both the transcription status and the sync state are converted by enum name.
         */
        internal fun AudioAnswerEntity.toModel(): AudioAnswerModel = AudioAnswerModel(
            localId = localId,
            deliveryLocalId = deliveryLocalId,
            remoteId = remoteId,
            fieldName = fieldName,
            localPath = localPath,
            durationMs = durationMs,
            transcription = transcription,
            transcriptionStatus = TranscriptionStatus.valueOf(transcriptionStatus.name),
            syncState = SyncState.valueOf(syncState.name)
        )

        /**
         * A bare array is returned as it is. For an object, "data" is checked before the fallback
         * key, so when both are arrays "data" wins; any other shape gives null.
         */
        private fun findArray(body: JsonElement, fallbackKey: String): com.google.gson.JsonArray? {
            if (body.isJsonArray) return body.asJsonArray
            if (!body.isJsonObject) return null
            val obj = body.asJsonObject
            return when {
                obj.get("data")?.isJsonArray == true -> obj.getAsJsonArray("data")
                obj.get(fallbackKey)?.isJsonArray == true -> obj.getAsJsonArray(fallbackKey)
                else -> null
            }
        }

        /**
         * Returns the first non-blank value among the names, in the order given, or an empty
         * string.
         */
        private fun stringOf(obj: JsonObject, vararg names: String): String =
            names.map { parseString(obj, it) }.firstOrNull { it.isNotBlank() }.orEmpty()

        /**
         * Missing, null, object and array values all give an empty string, so callers test with
         * isBlank instead of null.
         */
        private fun parseString(obj: JsonObject, name: String): String {
            val element = obj.get(name)
            if (element == null || element.isJsonNull || !element.isJsonPrimitive) return ""
            return runCatching { element.asString }.getOrDefault("")
        }

        /**
         * A numeric primitive is read as a number and any other primitive as text, so "12" gives
         * 12 and "abc" gives null. An object or array makes asJsonPrimitive throw, and runCatching
         * turns that into null.
         */
        private fun parseInt(obj: JsonObject, name: String): Int? {
            val element = obj.get(name)
            if (element == null || element.isJsonNull) return null
            return runCatching {
                when {
                    element.asJsonPrimitive.isNumber -> element.asInt
                    else -> element.asString.toIntOrNull()
                }
            }.getOrNull()
        }

        /**
         * Same rules as parseInt, with Long values.
         */
        private fun parseLong(obj: JsonObject, name: String): Long? {
            val element = obj.get(name)
            if (element == null || element.isJsonNull) return null
            return runCatching {
                when {
                    element.asJsonPrimitive.isNumber -> element.asLong
                    else -> element.asString.toLongOrNull()
                }
            }.getOrNull()
        }

        /**
         * Same rules as parseInt, with Double values.
         */
        private fun parseDouble(obj: JsonObject, name: String): Double? {
            val element = obj.get(name)
            if (element == null || element.isJsonNull) return null
            return runCatching {
                when {
                    element.asJsonPrimitive.isNumber -> element.asDouble
                    else -> element.asString.toDoubleOrNull()
                }
            }.getOrNull()
        }

        /**
         * A JSON boolean is used directly. Other primitives are matched as trimmed lower-case
         * text, so 1, "yes" and "TRUE" give true and "0", "no" and "false" give false; any other
         * value, or a non-primitive, gives null.
         */
        private fun parseBoolean(obj: JsonObject, name: String): Boolean? {
            val element = obj.get(name)
            if (element == null || element.isJsonNull) return null
            return runCatching {
                when {
                    element.asJsonPrimitive.isBoolean -> element.asBoolean
                    else -> {
                        when (element.asString.trim().lowercase(Locale.US)) {
                            "1", "true", "yes" -> true
                            "0", "false", "no" -> false
                            else -> null
                        }
                    }
                }
            }.getOrNull()
        }

        /**
         * An all-digit string is taken as epoch milliseconds as it is. Otherwise three patterns
         * are tried in order, and the ones with no zone in the text are read as UTC.
         */
        private fun parseDate(value: String?): Long? {
            val raw = value?.trim().orEmpty()
            if (raw.isBlank()) return null
            // The number is returned without range checks, so "0" gives the epoch itself.
            raw.toLongOrNull()?.let { return it }
            fun parseUtc(pattern: String, input: String): Long? {
                return runCatching {
                    SimpleDateFormat(pattern, Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(input)?.time
                }.getOrNull()
            }
            // The date-only pattern goes last: its lenient parse would accept a full timestamp and drop the time.
            parseUtc("yyyy-MM-dd'T'HH:mm:ssX", raw.replace(Regex("""\.\d{3,9}Z$"""), "Z"))?.let { return it }
            // For a space-separated date and time with no zone.
            parseUtc("yyyy-MM-dd HH:mm:ss", raw)?.let { return it }
            // For a bare date, which gives midnight UTC.
            parseUtc("yyyy-MM-dd", raw)?.let { return it }
            return null
        }

        /**
         * All-digit text is read as epoch milliseconds; anything else must be an ISO-8601 instant
         * that Instant.parse accepts, or null is returned. Unlike parseDate, the text is not
         * trimmed.
         */
        private fun parseTimestamp(value: String?): Long? {
            val raw = value ?: return null
            raw.toLongOrNull()?.let { return it }
            return runCatching { Instant.parse(raw).toEpochMilli() }.getOrNull()
        }

        /**
         * Copies every field of the model; the items, attachments and audio answers are not part
         * of this row and are stored separately.
         */
        internal fun Delivery.toEntity(): DeliveryEntity = DeliveryEntity(
            localId = localId,
            remoteId = remoteId,
            churchName = churchName,
            churchId = churchId,
            gpsLocationText = gpsLocationText,
            city = city,
            district = district,
            country = country,
            gpsLatitude = gpsLatitude,
            gpsLongitude = gpsLongitude,
            churchMembersCount = churchMembersCount,
            deliveredBy = deliveredBy,
            deliveredAt = deliveredAt,
            notesText = notesText,
            installationType = installationType,
            operationalStatus = operationalStatus,
            installationNotes = installationNotes,
            trainingScope = trainingScope,
            trainingStatus = trainingStatus,
            storageOptions = storageOptions,
            securityNotes = securityNotes,
            instructionProvided = instructionProvided,
            notesAudioLocalPath = notesAudioLocalPath,
            syncState = LocalSyncState.valueOf(syncState.name),
            lastSyncError = lastSyncError,
            createdAtLocal = createdAtLocal,
            updatedAtLocal = updatedAtLocal,
            deviceId = deviceId,
            gpsAccuracyMeters = gpsAccuracyMeters,
            gpsCapturedAt = gpsCapturedAt,
            gpsStatus = gpsStatus
        )

        /**
         * Field-by-field copy; sync state is converted by enum name.
         */
        internal fun DeliveryItemModel.toEntity(): DeliveryItemEntity = DeliveryItemEntity(
            localId = localId,
            deliveryLocalId = deliveryLocalId,
            remoteId = remoteId,
            itemName = itemName,
            quantity = quantity,
            condition = condition,
            notes = notes,
            syncState = LocalSyncState.valueOf(syncState.name)
        )

        /**
         * Both enums are converted by name, so a name missing from the target enum makes valueOf
         * throw.
         */
        internal fun AudioAnswerModel.toEntity(): AudioAnswerEntity = AudioAnswerEntity(
            localId = localId,
            deliveryLocalId = deliveryLocalId,
            remoteId = remoteId,
            fieldName = fieldName,
            localPath = localPath,
            durationMs = durationMs,
            transcription = transcription,
            transcriptionStatus = TranscriptionStatus.valueOf(transcriptionStatus.name),
            syncState = LocalSyncState.valueOf(syncState.name)
        )

        /**
         * Field-by-field copy; sync state is converted by enum name.
         */
        internal fun AttachmentModel.toEntity(): AttachmentEntity = AttachmentEntity(
            localId = localId,
            deliveryLocalId = deliveryLocalId,
            remoteId = remoteId,
            localPath = localPath,
            mimeType = mimeType,
            fileName = fileName,
            fileSize = fileSize,
            checksum = checksum,
            uploadProgress = uploadProgress,
            syncState = LocalSyncState.valueOf(syncState.name),
            gpsLatitude = gpsLatitude,
            gpsLongitude = gpsLongitude,
            gpsAccuracyMeters = gpsAccuracyMeters,
            gpsCapturedAt = gpsCapturedAt,
            gpsStatus = gpsStatus,
            capturedAt = capturedAt
        )
    }
}

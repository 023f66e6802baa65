package app.sync

import android.content.Context
import androidx.room.withTransaction
import app.delivery.SyncState
import app.idmap.resolveMappedId
import app.model.ApiResult
import app.model.ErrorWithCause
import app.model.SyncPartial
import app.model.SyncSuccess
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import retrofit2.Response
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.remote.dto.ChurchCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchLeaderCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchLeaderUpdateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchLeaderUpdatePayload
import sk.telmevex.deliverytracker.data.remote.dto.ChurchUpdateDto
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryCreatePayload
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryItemUpsertDto
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryItemUpsertPayload
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryUpdateDto
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryUpdatePayload
import sk.telmevex.deliverytracker.data.remote.dto.ItemCreateDto
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * One push of local work to the server, run under the manager's localMutex. Queued churches,
 * items and contacts go first, so that deliveries and equipment can be sent with their server ids;
 * then the unsynced deliveries through the field-version protocol of DeliverySync, equipment
 * quantities, media archiving and deletions. With a context, media waiting for upload is sent as
 * well; without one (media deferred to an unmetered network) it stays queued.
 *
 * An operation that the server refuses keeps its place in the outbox with the error recorded, and
 * the push goes on with the next one. A network failure ends the push and is thrown to
 * runGuardedSync. Operations whose records are not on the server yet wait for a later push.
 */
class PushBlock(
    private val manager: DeliverySyncManager,
    private val context: Context?,
) : suspend () -> ApiResult {
    private var sent = 0
    private var failed = 0
    private var lastError: String? = null

    override suspend fun invoke(): ApiResult {
        listOf("church_create", "item_create", "church_update", "contact").forEach { pushOperations(it) }
        pushDeliveries()
        pushOperations("equipment")
        record(PhotoArchiveRunner(manager).run())
        listOf("media_archive", "media_delete", "delete").forEach { pushOperations(it) }
        if (context != null) record(AttachmentSyncJob(manager, null, null).run())
        return when {
            failed == 0 -> SyncSuccess
            sent > 0 -> SyncPartial(sent, failed)
            else -> ErrorWithCause(lastError ?: "Sync failed")
        }
    }

    private fun record(result: ApiResult) {
        when (result) {
            is SyncPartial -> {
                sent += result.synced
                failed += result.failed
            }
            is ErrorWithCause -> {
                failed++
                lastError = result.message
            }
            SyncSuccess -> Unit
        }
    }

    private suspend fun pushOperations(kind: String) {
        val outbox = manager.database.outboxDao()
        outbox.pending().filter { it.kind == kind }.forEach { operation ->
            try {
                // null: the operation waits for a record that is not on the server yet.
                val response = send(operation) ?: return@forEach
                if (!response.isSuccessful) {
                    val message = manager.extractErrorMessage(response, "${kind.replace('_', ' ')} rejected (${response.code()})")
                        ?: "${kind.replace('_', ' ')} rejected (${response.code()})"
                    outbox.fail(operation.key, operation.revision, message)
                    failed++
                    lastError = message
                    return@forEach
                }
                sent++
            } catch (e: CancellationException) {
                throw e
            } catch (e: java.io.IOException) {
                throw e
            } catch (e: Exception) {
                val message = e.message ?: "${kind.replace('_', ' ')} failed"
                outbox.fail(operation.key, operation.revision, message)
                failed++
                lastError = message
            }
        }
    }

    /**
     * Sends one operation and, when the server accepts it, applies the answer and completes the
     * operation. Returns the server's response, or null when nothing was sent.
     */
    private suspend fun send(operation: PendingOperationEntity): Response<JsonElement>? {
        val database = manager.database
        val api = manager.deliveryApi
        val gson = manager.gson
        when (operation.kind) {
            "church_create", "item_create" -> {
                val type = if (operation.kind == "church_create") "church" else "item"
                val localId = operation.key.removePrefix("$type-create-").toLong()
                val response = if (type == "church") {
                    api.createChurch(gson.fromJson(operation.payload, ChurchCreateDto::class.java))
                } else {
                    api.createItem(gson.fromJson(operation.payload, ItemCreateDto::class.java))
                }
                if (!response.isSuccessful) return response
                val remoteId = manager.extractDeliveryId(response.body()) ?: error("${type.replaceFirstChar(Char::uppercase)} response missing ID")
                manager.deliverySync?.syncFieldVersion(response.body())
                // Records "<type>-remote-<local id>", through which deliveries, contacts and
                // equipment are sent with the server id, and completes the operation.
                database.withTransaction { CompletePendingOperation(manager, type, localId, remoteId, operation)() }
                return response
            }
            "church_update" -> {
                val churchId = resolveMappedId(database, "church", operation.key.removePrefix("church-update-").toLong())
                if (churchId < 0) return null
                val response = api.updateChurch(churchId, gson.fromJson(operation.payload, ChurchUpdateDto::class.java))
                if (!response.isSuccessful) return response
                manager.deliverySync?.syncFieldVersion(response.body())
                database.outboxDao().complete(operation.key, operation.revision)
                return response
            }
            "contact" -> {
                val localId = operation.key.removePrefix("contact-").toLong()
                val request = gson.fromJson(operation.payload, ChurchLeaderCreateDto::class.java).church_leader
                val churchId = request.churchId?.let { resolveMappedId(database, "church", it) }
                if (churchId == null || churchId < 0) return null
                // A contact the server already holds is updated; one created here is created once.
                val remoteId = database.outboxDao().metadata("contact-remote-$localId")?.toLongOrNull()
                    ?: localId.takeIf { it > 0 }
                val response = if (remoteId != null) {
                    api.updateChurchLeader(
                        remoteId,
                        ChurchLeaderUpdateDto(
                            ChurchLeaderUpdatePayload(request.firstName, request.lastName, request.phone, request.email, request.churchPosition, churchId)
                        )
                    )
                } else {
                    api.createChurchLeader(ChurchLeaderCreateDto(request.copy(churchId = churchId)))
                }
                if (!response.isSuccessful) return response
                manager.deliverySync?.syncFieldVersion(response.body())
                database.withTransaction { SyncResponseHandler(manager, response, operation).handle() }
                return response
            }
            "equipment" -> {
                val remoteDeliveryId = operation.deliveryLocalId?.let { database.deliveryDao().getById(it)?.remoteId } ?: return null
                val payload = gson.fromJson(operation.payload, JsonObject::class.java)
                val itemId = resolveMappedId(database, "item", payload["item_id"].asLong)
                if (itemId < 0) return null
                val response = api.upsertDeliveryItem(
                    DeliveryItemUpsertDto(DeliveryItemUpsertPayload(remoteDeliveryId, itemId, payload["quantity"].asInt))
                )
                if (!response.isSuccessful) return response
                manager.deliverySync?.syncFieldVersion(response.body())
                database.withTransaction { SyncResponseHandler(manager, response, operation).handle() }
                return response
            }
            "media_archive", "media_delete" -> {
                val remoteIds = if (operation.key.startsWith("media-archive-delivery-")) {
                    // A deleted delivery's media: every attachment of it that the server holds.
                    database.attachmentDao().getByDeliveryIdList(operation.deliveryLocalId.orEmpty()).mapNotNull { it.remoteId }
                } else {
                    listOf(operation.payload.toLong())
                }
                var last: Response<JsonElement>? = null
                for (remoteId in remoteIds) {
                    val response = api.archivePhoto(remoteId)
                    // A 404 counts as already archived.
                    if (!response.isSuccessful && response.code() != 404) return response
                    database.attachmentDao().deleteByRemoteId(remoteId)
                    last = response
                }
                database.outboxDao().complete(operation.key, operation.revision)
                return last ?: Response.success(null)
            }
            "delete" -> {
                val deliveryLocalId = operation.payload
                // The delivery stays until its media has been archived on the server.
                if (database.outboxDao().pending().any { it.kind == "media_archive" && it.deliveryLocalId == deliveryLocalId }) return null
                database.withTransaction {
                    database.attachmentDao().deleteByDeliveryId(deliveryLocalId)
                    database.audioAnswerDao().deleteByDeliveryId(deliveryLocalId)
                    database.deliveryDao().deleteById(deliveryLocalId)
                    database.outboxDao().complete(operation.key, operation.revision)
                }
                return Response.success(null)
            }
            else -> return null
        }
    }

    private suspend fun pushDeliveries() {
        val deliveryDao = manager.database.deliveryDao()
        val unsynced = deliveryDao.getPendingSync(listOf(SyncState.PENDING, SyncState.ERROR, SyncState.DIRTY)).first()
        for (delivery in unsynced) {
            try {
                pushDelivery(delivery)
                sent++
            } catch (e: CancellationException) {
                throw e
            } catch (e: java.io.IOException) {
                throw e
            } catch (e: Exception) {
                val message = e.message ?: "Delivery sync failed"
                deliveryDao.updateLastSyncError(delivery.localId, message)
                failed++
                lastError = message
            }
        }
    }

    /**
     * Creates the delivery on the server when it has no server id yet, then sends its fields as a
     * field change against the last server version this phone knows: only the fields named in its
     * field mask when the form left one, otherwise every field that differs. Church fields edited
     * in the form go the same way to its church, before. The delivery is then marked SYNCED (unless
     * it was edited meanwhile) and takes the server's version.
     */
    private suspend fun pushDelivery(delivery: DeliveryEntity) {
        val database = manager.database
        val localId = delivery.localId
        val churchId = delivery.churchId ?: error("Choose a church before this delivery is sent")
        val remoteChurchId = resolveMappedId(database, "church", churchId)
        check(remoteChurchId > 0) { "The delivery's church is not on the server yet" }
        val remoteId = delivery.remoteId ?: createDelivery(delivery, remoteChurchId)
        val operationKey = "save-${delivery.updatedAtLocal}"
        val changes = manager.gson.toJsonTree(
            DeliveryUpdatePayload(
                installation_type = delivery.installationType,
                operational_status = delivery.operationalStatus,
                installation_notes = delivery.installationNotes,
                training_scope = delivery.trainingScope,
                training_status = delivery.trainingStatus,
                storage_options = delivery.storageOptions,
                security_notes = delivery.securityNotes,
                instruction_provided = delivery.instructionProvided,
                church_id = remoteChurchId,
                delivery_date = Instant.ofEpochMilli(delivery.deliveredAt).toString(),
                gps_latitude = delivery.gpsLatitude,
                gps_longitude = delivery.gpsLongitude,
                location = delivery.gpsLocationText,
                notes_text = delivery.notesText,
                delivered_by_name = delivery.deliveredBy,
                gps_accuracy_meters = delivery.gpsAccuracyMeters,
                gps_captured_at = delivery.gpsCapturedAt?.let { Instant.ofEpochMilli(it).toString() },
                gps_status = delivery.gpsStatus
            )
        ).asJsonObject
        // Church fields edited in the form go first, so a conflict on the delivery's own fields
        // never holds them back.
        val churchMask = "field-mask-church-$localId"
        if (database.outboxDao().metadata(churchMask) != null) {
            val churchChanges = JsonObject().apply {
                addProperty("name", delivery.churchName)
                addProperty("city", delivery.city)
                addProperty("district", delivery.district)
                addProperty("country", delivery.country)
                addProperty("members_number", delivery.churchMembersCount)
            }
            sendFields("church", remoteChurchId, churchChanges, operationKey, churchMask)
        }
        sendFields("delivery", remoteId, changes, operationKey, "field-mask-delivery-$localId")
        database.deliveryDao().markSynced(localId, delivery.updatedAtLocal)
        // The server's answer was parked while the delivery had local changes; now it applies.
        manager.deliverySync?.syncLatest("delivery", remoteId)
    }

    private suspend fun createDelivery(delivery: DeliveryEntity, remoteChurchId: Long): Long {
        // client_id lets the server answer a repeated create with the delivery it made the first
        // time.
        val response = manager.deliveryApi.createDelivery(
            DeliveryCreateDto(
                DeliveryCreatePayload(
                    church_id = remoteChurchId,
                    user_id = null,
                    delivery_date = Instant.ofEpochMilli(delivery.deliveredAt).toString(),
                    client_id = delivery.localId
                )
            )
        )
        if (!response.isSuccessful) {
            error(manager.extractErrorMessage(response, "Delivery rejected (${response.code()})") ?: "Delivery rejected (${response.code()})")
        }
        val remoteId = manager.extractDeliveryId(response.body()) ?: error("Delivery response missing ID")
        // The created version is the base that the field change below is diffed against.
        manager.deliverySync?.syncFieldVersion(response.body())
        manager.database.deliveryDao().updateRemoteId(delivery.localId, remoteId, delivery.syncState)
        return remoteId
    }

    private suspend fun sendFields(type: String, id: Long, changes: JsonObject, operationKey: String, maskKey: String) {
        val database = manager.database
        val sync = manager.deliverySync
        val response = if (sync != null) {
            sync.sendFieldPatch(type, id, changes, operationKey, maskKey)
        } else if (type == "delivery") {
            manager.deliveryApi.updateDelivery(id, DeliveryUpdateDto(manager.gson.fromJson(changes, DeliveryUpdatePayload::class.java)))
        } else {
            manager.deliveryApi.updateChurch(id, manager.gson.fromJson(JsonObject().apply { add("church", changes) }, ChurchUpdateDto::class.java))
        }
        if (!response.isSuccessful) {
            // A refused change is built afresh next time. A conflict (409) keeps its request, so a
            // resend meets the same server conflict until it is resolved (DeliverySync
            // .resolveConflict drops the request then); a server error resends the same request.
            if (response.code() in 400 until 500 && response.code() != 409) sync?.clearFieldRequest(type, id, operationKey)
            error(manager.extractErrorMessage(response, "${type.replaceFirstChar(Char::uppercase)} change rejected (${response.code()})")
                ?: "${type.replaceFirstChar(Char::uppercase)} change rejected (${response.code()})")
        }
        sync?.clearFieldRequest(type, id, operationKey)
        database.outboxDao().removeMetadata(maskKey)
    }
}

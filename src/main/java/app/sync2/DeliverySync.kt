/*
 * Keeps local Room tables in step with server-side field versions of church, item, media,
 * delivery, contact and equipment records. Outgoing edits are diffed against a stored base
 * version, saved as a request under a repeatable mutation id, and then sent. Server answers,
 * resolved conflicts and pulled change pages go through applyChange, which records the latest
 * version and then either parks the change while an unsent local edit exists, or writes it into
 * the matching tables and stores it as the new base. All bookkeeping is string-keyed outbox
 * metadata under prefixes such as field-request-, field-base-, field-latest-, field-deferred- and
 * field-mask-, plus the field-sync-cursor key.
 */
package app.sync2

import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import app.idmap.mappedIds
import app.idmap.resolveMappedId
import app.json.jsonLong
import app.json.jsonString
import app.delivery.SyncState
import app.sync.DeliveryRepository
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.room.withTransaction
import retrofit2.Response
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity
import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity
import sk.telmevex.deliverytracker.data.local.entity.EquipmentItemEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity
import java.util.UUID

/**
 * Sends field edits and applies server field versions; every database write for an incoming change
 * runs inside a Room transaction opened by the caller or by the method itself.
 */
class DeliverySync(
    val api: DeliveryApi,
    val database: DeliveryDatabase,
    val deliveries: DeliveryRepository,
    @Suppress("UNUSED_PARAMETER") gson: Gson
) {
    /**
     * Only refreshReport takes this lock, so two refreshes cannot interleave cursor reads and page
     * writes; the other methods run without it.
     */
    val mutex = Mutex()

    /**
     * Returns the server's data object for the record, or the stored base data when nothing
     * differs; latestKey names a metadata object that may carry its own "base" and an allow-list
     * in "fields".
     */
    suspend fun sendFieldPatch(
        type: String,
        id: Long,
        changes: JsonObject,
        operationKey: String,
        latestKey: String? = null
    ): Response<out JsonElement?> {
        // The same type, id and operationKey on this installation always give the same id, so a
        // retried edit finds its saved request again.
        val mutationId = deriveMutationId(type, id, operationKey)
        val requestKey = "field-request-$mutationId"
        val stored = database.outboxDao().metadata(requestKey)
        val payload: JsonObject
        if (stored != null) {
            // A request built earlier is resent unchanged so the server sees the same mutation id.
            payload = JsonParser.parseString(stored).asJsonObject
        } else {
            // Without latestKey, no field allow-list applies and the base comes only from the
            // field-base entry.
            val latest = if (latestKey == null) null else loadMetadataObject(latestKey)
            val base = latest?.get("base")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: loadMetadataObject("field-base-$type-$id")
            val baseData = base?.getAsJsonObject("data")
            // A null set means every changed field is kept; an empty "fields" array removes them
            // all.
            val editable = latest?.getAsJsonArray("fields")?.map { it.asString }?.toSet()
            val copy = changes.deepCopy()
            if (editable != null) {
                // The keys are copied into a list first, so removing entries does not change the
                // set being iterated.
                copy.keySet().toList().filter { it !in editable }.forEach { copy.remove(it) }
            }
            // Only fields that differ from the last known server version are sent.
            val diff = JsonObject()
            for ((key, value) in copy.entrySet()) {
                if (baseData != null) {
                    val old = baseData.get(key)
                    // Because && binds tighter than ||, a field is skipped when both sides are
                    // null or JsonNull, or when the two elements are equal.
                    if ((value == null || value.isJsonNull) && (old == null || old.isJsonNull) || value == old) continue
                    // Primitives are also compared by their string form, so a new number 5 against
                    // an old string "5" gives "5" == "5" and the field is not sent.
                    if (value != null && value.isJsonPrimitive && old != null && old.isJsonPrimitive && value.asString == old.asString) continue
                }
                diff.add(key, value)
            }
            // With nothing to send and a known base, no request is made and the base data is
            // returned; with no base, an empty change is still sent with base_revision 0.
            if (diff.size() == 0 && base != null) return Response.success(baseData)
            payload = JsonObject()
            payload.addProperty("type", type)
            payload.addProperty("id", id)
            // A record with no stored base, or a base without a revision, is sent as revision 0.
            payload.addProperty("base_revision", base?.get("revision")?.asLong ?: 0L)
            payload.addProperty("mutation_id", mutationId)
            payload.add("changes", diff)
            // The request is saved before sending, so a failed or interrupted send resends the
            // same payload and mutation id on the next call.
            database.outboxDao().putMetadata(SyncMetadataEntity(requestKey, payload.toString()))
        }
        val response = api.pushFieldChange(payload)
        // A failed response is handed back as-is and the saved request stays for the retry.
        if (!response.isSuccessful) return response
        // A successful reply must contain a "record" object, or the call throws.
        val record = response.body()?.asJsonObject?.getAsJsonObject("record") ?: error("Missing server version")
        // allowOlder skips the revision check, so the server's answer to this edit is applied even
        // when an equal or newer latest version is stored.
        database.withTransaction { applyChange(record, allowOlder = true) }
        return Response.success(record.getAsJsonObject("data"))
    }

    suspend fun refreshReport(): Unit = mutex.withLock {
        // Parked changes are retried first, each in its own transaction, so one that throws does
        // not undo the others.
        database.outboxDao().metadataMatching("field-deferred-%").forEach { database.withTransaction { resolveDeferred(it) } }
        // At most 40 pages are fetched per call; since each page and its next cursor are handed to
        // pushArray in one transaction, a later call resumes from the last page written.
        repeat(40) {
            // The cursor is null on the first run, when no page has been stored yet.
            val cursor = database.outboxDao().metadata("field-sync-cursor")
            val response = api.getFieldChanges(cursor)
            check(response.isSuccessful) { "Report refresh failed (${response.code()}). The server must support field versions." }
            val body = checkNotNull(response.body()).asJsonObject
            val changes = body.getAsJsonArray("changes") ?: error("Invalid field sync response")
            val nextCursor = body.get("cursor")?.asString ?: error("Missing sync cursor")
            database.withTransaction { pushArray(changes, nextCursor) }
            // A reply without has_more throws here, because get returns null.
            if (!body.get("has_more").asBoolean) return@withLock
        }
        // Reached only when all 40 pages still reported has_more as true.
        error("Initial report download is continuing. Sync again to resume; local work is retained.")
    }

    suspend fun syncLatest(type: String, id: Long) {
        val meta = "field-latest-$type-$id"
        val latest = loadMetadataObject(meta) ?: return
        // The stored latest version is what applyChange compares against, so it must be applied
        // as not older than itself.
        database.withTransaction { applyChange(latest, allowOlder = true) }
    }

    /**
     * Returns the "data" array, or an empty array when the body or that array is missing; a
     * non-success status throws.
     */
    suspend fun fetchServerConflicts(): JsonArray {
        val response = api.getConflicts()
        check(response.isSuccessful) { "Cannot load server conflicts (${response.code()})" }
        return response.body()?.asJsonObject?.getAsJsonArray("data") ?: JsonArray()
    }

    suspend fun resolveConflict(conflictId: Long, baseRevision: Long, choices: JsonObject) {
        // The revision is sent with the choices so the server can reject the resolution when the
        // record has moved on.
        val response = api.resolveConflict(conflictId, JsonObject().apply { addProperty("revision", baseRevision); add("choices", choices) })
        // A 409 gets its own message asking the user to refresh the conflict.
        check(response.isSuccessful) { if (response.code() == 409) "The report changed again. Refresh the conflict before resolving." else "Could not resolve the server conflict (${response.code()})" }
        // A reply without a "record" leaves local data unchanged.
        response.body()?.asJsonObject?.getAsJsonObject("record")?.let { record ->
            database.withTransaction {
                /**
                 * Settling first marks the delivery SYNCED and drops its masks; otherwise
                 * applyChange would find the local edit and park the resolved record again.
                 */
                settleLocalEdit(record.get("type").asString, record.get("id").asLong)
                applyChange(record, allowOlder = true)
            }
        }
    }

    /**
     * The resolved record holds the local edit as the user chose, so that edit stops waiting: its
     * saved requests and field masks are dropped, and a delivery is marked SYNCED so that the
     * record replaces its local copy.
     */
    private suspend fun settleLocalEdit(type: String, id: Long) {
        val dao = database.outboxDao()
        // Every stored request is parsed, and those for the same type and id are removed, whatever
        // operation key created them.
        dao.metadataMatching("field-request-%").filter { row ->
            val request = JsonParser.parseString(row.value).asJsonObject
            request.get("type").asString == type && request.get("id").asLong == id
        }.forEach { dao.removeMetadata(it.key) }
        when (type) {
            "delivery" -> {
                // A delivery with no local copy has nothing to settle.
                val local = database.deliveryDao().getByRemoteId(id) ?: return
                dao.removeMetadata("field-mask-delivery-${local.localId}")
                dao.removeMetadata("field-mask-church-${local.localId}")
                database.deliveryDao().markSynced(local.localId, local.updatedAtLocal)
            }
            "church" -> database.deliveryDao().getRecent(10000)
                .filter { delivery -> delivery.churchId?.let { resolveMappedId(database, "church", it) } == id }
                .forEach { dao.removeMetadata("field-mask-church-${it.localId}") }
        }
    }

    /**
     * Removing the saved request makes the next sendFieldPatch with this operation key build a
     * fresh diff; it still carries the same mutation id.
     */
    suspend fun clearFieldRequest(type: String, id: Long, operationKey: String) {
        val dao = database.outboxDao()
        val mutationId = deriveMutationId(type, id, operationKey)
        dao.removeMetadata("field-request-$mutationId")
    }

    /**
     * Returns null when the key is absent; a stored value that is not a JSON object makes the call
     * throw.
     */
    suspend fun loadMetadataObject(key: String): JsonObject? = database.outboxDao().metadata(key)?.let { JsonParser.parseString(it).asJsonObject }

    private suspend fun resolveDeferred(row: SyncMetadataEntity) {
        val dao = database.outboxDao()
        // The deferred row is deleted before reapplying, so the key comes back only when the
        // change is still blocked.
        dao.removeMetadata(row.key)
        // Applied again: a change whose local edit has been sent applies now, one still blocked
        // is parked again under the same key.
        pushParsed(row)
    }

    suspend fun storeMetadata(key: String, value: JsonObject) {
        database.outboxDao().putMetadata(SyncMetadataEntity(key, value.toString()))
    }

    /**
     * Steps run in order: revision check, equipment key, deferral test, storing latest, then
     * either parking or writing tables and recording the base.
     */
    suspend fun applyChange(change: JsonObject, allowOlder: Boolean) {
        val type = change.get("type").asString; val id = change.get("id").asLong; val meta = "field-latest-$type-$id"
        val existing = loadMetadataObject(meta)
        // With allowOlder false, a change no newer than the stored latest is dropped: stored
        // revision 7 drops an incoming 7 but applies an 8.
        if (!allowOlder && existing != null && existing.get("revision").asLong >= change.get("revision").asLong) return
        val data: JsonObject? = change.getAsJsonObject("data")
        // Pending outbox operations are read once and shared by the media, contact, equipment and
        // church checks.
        val pending = database.outboxDao().pending()
        // This equipment key is written before the deferral test, so it is kept even when the
        // change is parked; an equipment change must carry data.
        if (type == "equipment" && jsonLong(data!!, "item_id") != null) {
            database.outboxDao().putMetadata(
                SyncMetadataEntity("field-equipment-${jsonLong(data, "delivery_id")}-${jsonLong(data, "item_id")}", id.toString())
            )
        }

        // A local edit that is not yet synced wins; the server change is parked until it is.
        val deferred = when (type) {
            "church" -> database.deliveryDao().getRecent(10000).any { delivery ->
                val churchId = delivery.churchId
                // A church change is parked while a recent local delivery that points at it, directly
                // or through an id mapping, holds an unsent church field mask.
                churchId != null && resolveMappedId(database, "church", churchId) == id &&
                    database.outboxDao().metadata("field-mask-church-${delivery.localId}") != null
            } || pending.any { op ->
                op.key == "church-update-$id" || op.kind == "church_update" &&
                    resolveMappedId(database, "church", op.key.removePrefix("church-update-").toLong()) == id
            }
            "media" -> pending.any { op ->
                op.kind in setOf("media_archive", "media_delete") && op.payload == id.toString()
            }
            "delivery" -> {
                // A delivery is parked while its local copy is unsynced or either of its field
                // masks exists; a delivery unknown locally is never parked.
                val local = database.deliveryDao().getByRemoteId(id)
                when {
                    local == null -> false
                    local.syncState != SyncState.SYNCED -> true
                    database.outboxDao().metadata("field-mask-delivery-${local.localId}") != null -> true
                    else -> database.outboxDao().metadata("field-mask-church-${local.localId}") != null
                }
            }
            "contact" -> pending.any { op ->
                op.kind == "contact" && (op.key == "contact-$id" ||
                    database.outboxDao().metadata("contact-remote-" + op.key.removePrefix("contact-")) == id.toString())
            }
            "equipment" -> pending.any { op ->
                if (op.kind != "equipment") return@any false
                // A pending operation matches only when its local delivery's remote id equals the
                // change's delivery_id.
                val deliveryRemoteId = op.deliveryLocalId?.let { database.deliveryDao().getById(it)?.remoteId }
                if (deliveryRemoteId != jsonLong(data!!, "delivery_id")) return@any false
                // A pending equipment payload must hold item_id, and its id is passed through
                // resolveMappedId before it is compared with the server's item_id.
                val pendingItemId = jsonLong(JsonParser.parseString(op.payload).asJsonObject, "item_id")!!
                val resolved = resolveMappedId(database, "item", pendingItemId)
                val itemId = jsonLong(data, "item_id")
                itemId != null && resolved == itemId
            }
            else -> false
        }

        // The latest version is stored even for parked changes, so later revision checks compare
        // against it.
        storeMetadata(meta, change)
        val deferredKey = "field-deferred-$type-$id"
        if (deferred) {
            // The whole change is parked, and no tables or base are touched until a retry applies
            // it.
            storeMetadata(deferredKey, change)
            return
        }
        // A change that now applies clears any older parked copy for the same record.
        database.outboxDao().removeMetadata(deferredKey)

        val deleted = change.get("deleted")
        // A missing "deleted" flag counts as not deleted; a deleted change of a type other than
        // media writes no table but still records its base.
        if (deleted == null || !deleted.asBoolean) {
            when (type) {
                "church" -> {
                    // When mappedIds has no entry for the server id, the server id itself is used
                    // as the local church id.
                    val churchId = mappedIds(database, "church")[id] ?: id
                    val name = jsonString(data!!, "name")
                    val city = jsonString(data, "city")
                    val country = jsonString(data, "country")
                    val district = jsonString(data, "district")
                    val members = jsonLong(data, "members_number")?.toInt()
                    database.churchDao().insertAll(listOf(ChurchEntity(churchId, name, city, country, district, members)))
                    // Deliveries that reference the church get the new profile fields through
                    // updateSyncedChurchProfile.
                    database.deliveryDao().updateSyncedChurchProfile(churchId, name, city, district, country, members)
                }
                "item" -> {
                    val dao = database.equipmentItemDao()
                    val itemId = mappedIds(database, "item")[id] ?: id
                    dao.insert(EquipmentItemEntity(itemId, jsonString(data!!, "name"), jsonString(data, "category")))
                }
                "media" -> {
                    // A missing parent delivery throws, which rolls back the enclosing Room
                    // transaction so the change can be applied on a later sync.
                    val delivery = database.deliveryDao().getByRemoteId(jsonLong(data!!, "delivery_id")!!)
                        ?: error("Missing parent delivery; sync will retry")
                    val archivedAt = data.get("archived_at")
                    // A null or absent archived_at means the attachment is live and is upserted;
                    // any other value deletes it locally.
                    if (archivedAt == null || archivedAt.isJsonNull) {
                        // A media entry that parses to no attachment is skipped.
                        val attachment = DeliveryRepository.parseMediaItems(delivery.localId, JsonArray().apply { add(data) }).singleOrNull()
                        if (attachment != null) {
                            val current = database.attachmentDao().getByDeliveryIdList(delivery.localId).firstOrNull { it.remoteId == id }
                            // Attachments with local changes are left alone.
                            if (current == null || current.syncState == SyncState.SYNCED) {
                                val dao = database.attachmentDao()
                                dao.insert(
                                    with(DeliveryRepository) {
                                        // The existing local id is kept, and so is the local path
                                        // unless it starts with "http", in which case the parsed
                                        // path is used.
                                        attachment.copy(
                                            localId = current?.localId ?: attachment.localId,
                                            remoteId = id,
                                            localPath = current?.localPath?.takeUnless { it.startsWith("http") } ?: attachment.localPath,
                                            uploadProgress = 100,
                                            syncState = SyncState.SYNCED
                                        ).toEntity()
                                    }
                                )
                            }
                        }
                    } else {
                        database.attachmentDao().deleteByRemoteId(id)
                    }
                }
                "delivery" -> {
                    val byRemoteId = database.deliveryDao().getByRemoteId(id)
                    // A blank client_id is treated as no client id.
                    val clientId = jsonString(data!!, "client_id").takeUnless { it.isBlank() }
                    val byClientId = if (clientId == null) null else database.deliveryDao().getById(clientId)
                    // Linking happens only for an unsynced local delivery that has no row with
                    // this remote id yet.
                    if (byClientId != null && byClientId.syncState != SyncState.SYNCED && byRemoteId == null) {
                        // The server echoed a delivery created on this device; only link its remote id.
                        database.deliveryDao().updateRemoteId(byClientId.localId, id, byClientId.syncState)
                        // Returning here also skips the field-base write at the end of this
                        // method.
                        return
                    }
                    val churches = database.churchDao().getAll().associateBy { it.id }
                    val parsed = DeliveryRepository.parseDelivery(data, churches) ?: error("Invalid delivery")
                    val dao = database.deliveryDao()
                    val churchMap = mappedIds(database, "church")
                    val churchId = churchMap[parsed.churchId] ?: parsed.churchId
                    // The local id comes from the row with this remote id, then from the row with
                    // the client id, and only then from the parsed record.
                    val localId = byRemoteId?.localId ?: byClientId?.localId ?: parsed.localId
                    dao.insert(
                        parsed.copy(
                            localId = localId,
                            churchId = churchId,
                            createdAtLocal = if (byRemoteId != null) byRemoteId.createdAtLocal else parsed.createdAtLocal
                        )
                    )
                }
                "contact" -> {
                    // A contact without church_id is not stored locally.
                    val churchId = jsonLong(data!!, "church_id")
                    if (churchId != null) {
                        val dao = database.churchLeaderDao()
                        val fullName = jsonString(data, "full_name")
                        val phone = jsonString(data, "phone")
                        val position = jsonString(data, "church_position")
                        val mappedChurchId = mappedIds(database, "church")[churchId] ?: churchId
                        // The church name is empty when the data has no nested church object.
                        val churchName = data.getAsJsonObject("church")?.let { jsonString(it, "name") } ?: ""
                        dao.insert(ChurchLeaderEntity(id, fullName, phone, position, mappedChurchId, churchName, jsonString(data, "email")))
                    }
                }
                "equipment" -> {
                    val delivery = database.deliveryDao().getByRemoteId(jsonLong(data!!, "delivery_id")!!)
                        ?: error("Missing parent delivery; sync will retry")
                    val itemId = jsonLong(data, "item_id")
                    val mappedItemId = mappedIds(database, "item")[itemId] ?: itemId
                    // A missing quantity is stored as 0.
                    val quantity = jsonLong(data, "quantity")?.toInt() ?: 0
                    if (mappedItemId != null) {
                        database.outboxDao().putMetadata(
                            SyncMetadataEntity("field-equipment-${delivery.remoteId}-$itemId", id.toString())
                        )
                    }
                    val current = database.deliveryItemDao().getByDeliveryIdList(delivery.localId).firstOrNull { it.remoteId == id }
                    val itemDao = database.deliveryItemDao()
                    // A row not yet known locally gets the local id "remote-item-" followed by the
                    // server id.
                    val localId = current?.localId ?: "remote-item-$id"
                    var name = jsonString(data, "name")
                    // A blank name falls back to the catalogue item's name, or to an empty string
                    // when no item matches.
                    if (name.isBlank()) {
                        name = database.equipmentItemDao().getAll().firstOrNull { it.id == mappedItemId }?.name ?: ""
                    }
                    itemDao.insert(
                        DeliveryItemEntity(
                            localId,
                            delivery.localId,
                            id,
                            name,
                            quantity,
                            current?.condition ?: "good",
                            jsonString(data, "description"),
                            SyncState.SYNCED
                        )
                    )
                    // The quantity cache is written only when an item id is known.
                    if (mappedItemId != null) {
                        database.deliveryItemQuantityCacheDao().insertAll(
                            listOf(DeliveryItemQuantityCacheEntity(delivery.remoteId!!, id, mappedItemId, quantity))
                        )
                    }
                }
            }
        } else if (type == "media") {
            database.attachmentDao().deleteByRemoteId(id)
        }
        // Applied and deleted changes both become the base for the next diff in sendFieldPatch.
        storeMetadata("field-base-$type-$id", change)
    }

    suspend fun syncFieldVersion(data: JsonElement?) {
        // Throws when the reply data has no field_version object.
        val version = data?.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonObject("field_version")
            ?: error("Server version missing. Update Rails before distributing this client.")
        val type = version.get("type").asString; val id = version.get("id").asLong
        // The version is stored as both base and latest, so the next edit diffs against it and
        // revision checks start from it.
        storeMetadata("field-base-$type-$id", version)
        storeMetadata("field-latest-$type-$id", version)
    }

    suspend fun deriveMutationId(type: String, id: Long, operationKey: String): String {
        // Per-installation id, so the same operation always maps to the same mutation id on this device.
        val installId = database.withTransaction {
            val dao = database.outboxDao()
            dao.metadata("field-client-id")
                ?: UUID.randomUUID().toString().also { dao.putMetadata(SyncMetadataEntity("field-client-id", it)) }
        }
        // A name-based UUID of the joined string: for example, install id "abc", type "delivery",
        // id 12 and operation key "edit-1" always hash "abc:delivery:12:edit-1" to the same value.
        return UUID.nameUUIDFromBytes("$installId:$type:$id:$operationKey".toByteArray()).toString()
    }

}

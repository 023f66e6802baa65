/*
 * Syncs deliveries, attachments and audio answers between the local database and the server, and
 * publishes progress as a SyncStatus. syncDelivery runs a local push, a remote pull and a second
 * push, each through runGuardedSync. runGuardedSync holds one of two mutexes, counts jobs in
 * progress so isSyncing stays true while any runs, and turns thrown failures into ErrorWithCause
 * results. Pending counts come from the DAOs and repositories, live in observeSyncState and as a
 * snapshot in refreshCounts. The remaining helpers parse server responses: error messages, record
 * ids nested in JSON, and remote status strings.
 */
package app.sync

import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import app.data.model.AudioAnswerType as RemoteStatus
import app.delivery.AttachmentDraft
import app.model.ApiResult
import app.model.ErrorWithCause
import app.model.SyncSuccess as SyncOutcomes
import app.model.SyncRepository
import app.model.SyncStatus
import app.delivery.SyncState
import app.sync2.DeliverySync
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import media.ContextHolder
import retrofit2.Response
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * deliverySync and contextHolder may be null: the remote pass then skips refreshReport, and
 * PushBlock receives a null context.
 */
class DeliverySyncManager(
    val deliveryRepository: DeliveryRepository,
    val attachmentRepository: AttachmentRepository,
    val audioRepository: AudioAnswerRepository,
    val deliveryApi: DeliveryApi,
    val database: DeliveryDatabase,
    val gson: Gson,
    val deliverySync: DeliverySync?,
    val contextHolder: ContextHolder?
) : SyncRepository {
    /**
     * Starts with zero counts and no sync time or error; every later write copies the current
     * value, so fields not named in that write are kept.
     */
    private val syncState = MutableStateFlow(
        SyncStatus(
            isSyncing = false,
            pendingDeliveries = 0,
            pendingAttachments = 0,
            pendingAudioTranscriptions = 0,
            lastSyncTime = null,
            lastSyncError = null
        )
    )

    override fun observeSyncState(): Flow<SyncStatus> {
        // combine emits only after every source flow has emitted at least once. Deliveries not yet
        // sent and queued operations count together as pending deliveries, as in refreshCounts;
        // the outer combine attaches the unsynced audio answers.
        return combine(
            combine(
                syncState,
                database.deliveryDao().getPendingSync(
                    listOf(
                        SyncState.PENDING,
                        SyncState.ERROR,
                        SyncState.DIRTY
                    )
                ),
                database.attachmentDao().pendingCount(),
                database.outboxDao().pendingFlow()
            ) { current, queuedDeliveries, pendingMedia, pendingOperations ->
                current.copy(
                    pendingDeliveries = queuedDeliveries.size + pendingOperations.size,
                    pendingAttachments = pendingMedia
                )
            },
            database.audioAnswerDao().unsyncedCount()
        ) { status, pendingAudio ->
            status.copy(pendingAudioTranscriptions = pendingAudio)
        }
    }

    val localMutex = Mutex()
    private val remoteMutex = Mutex()
    /**
     * Counts runGuardedSync calls under way across both mutexes, since a pass under localMutex can
     * overlap one under remoteMutex from another caller; isSyncing is derived from it.
     */
    private val activeJobs = AtomicInteger(0)

    /**
     * Takes localMutex before remoteMutex. The block must not call syncDelivery or anything else
     * that takes either lock, because Mutex is not reentrant and the call would suspend forever.
     */
    override suspend fun <T> runExclusive(block: suspend () -> T): T {
        return localMutex.withLock {
            remoteMutex.withLock {
                block()
            }
        }
    }

    override suspend fun refreshCounts() {
        // The counts are loaded first and then merged into the latest state.
        val pendingDeliveries = deliveryRepository.deliveryDao.getPendingSyncCount()
        // Outbox operations and deliveries pending sync are summed, e.g. 3 queued operations and 2
        // pending deliveries give 5.
        val pendingChanges = database.outboxDao().pending().size.plus(pendingDeliveries)
        val pendingMedia = attachmentRepository.getPendingUploads().size
        val pendingTranscriptions = audioRepository.getPendingTranscriptions().size
        syncState.update { it.copy(
            pendingDeliveries = pendingChanges,
            pendingAttachments = pendingMedia,
            pendingAudioTranscriptions = pendingTranscriptions,
        ) }
    }

    override suspend fun syncDelivery(deliveryId: String?): ApiResult {
        // Each step takes its own lock in turn, so other callers can run between the steps. The
        // pushes upload media too (PushBlock with a context); the pull applies the server's field
        // changes, then its delivery list.
        val localResult = runGuardedSync(localMutex, PushBlock(this, contextHolder?.context))
        val remoteResult = runGuardedSync(remoteMutex) {
            deliverySync?.refreshReport()
            deliveryRepository.syncRemoteChanges(null, deliveryId)
        }
        val pendingResult = runGuardedSync(localMutex, PushBlock(this, contextHolder?.context))
        // A local failure wins; after a successful remote pass the last local pass decides.
        val result = when {
            localResult is ErrorWithCause -> localResult
            remoteResult is SyncOutcomes -> pendingResult
            else -> remoteResult
        }
        // Needed because the last runGuardedSync call wrote the second push's outcome; this
        // restores the error of the result actually returned, such as a failed first push.
        syncState.value = syncState.value.copy(
            lastSyncError = (result as? ErrorWithCause)?.message
        )
        return result
    }

    suspend fun runGuardedSync(mutex: Mutex, block: suspend () -> ApiResult): ApiResult {
        return mutex.withLock {
            // Incremented inside the lock and decremented in finally, so every exit path,
            // cancellation included, releases the count.
            activeJobs.incrementAndGet()
            refreshCounts()
            syncState.value = syncState.value.copy(
                isSyncing = true,
                lastSyncError = null
            )
            try {
                val result = block()
                // This job is still counted here, so another running job keeps isSyncing true:
                // with two jobs the count is 2 and 2 > 1. Only a SyncSuccess result moves
                // lastSyncTime.
                syncState.value = syncState.value.copy(
                    isSyncing = activeJobs.get() > 1,
                    lastSyncTime = if (result is SyncOutcomes) {
                        System.currentTimeMillis()
                    } else {
                        syncState.value.lastSyncTime
                    },
                    lastSyncError = (result as? ErrorWithCause)?.message
                )
                refreshCounts()
                result
            } catch (e: IOException) {
                val message = e.message ?: "Network error"
                syncState.value = syncState.value.copy(
                    isSyncing = activeJobs.get() > 1,
                    lastSyncError = message
                )
                refreshCounts()
                ErrorWithCause(message, e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val message = e.message ?: "Unexpected sync error"
                syncState.value = syncState.value.copy(
                    isSyncing = activeJobs.get() > 1,
                    lastSyncError = message
                )
                refreshCounts()
                ErrorWithCause(message, e)
            } finally {
                // With one job the count drops to 0 and isSyncing turns false; with two, it stays
                // true until the other finishes.
                syncState.value = syncState.value.copy(
                    isSyncing = activeJobs.decrementAndGet() > 0
                )
            }
        }
    }

    /** Stores an attachment's upload progress; called from the upload's writing thread. */
    fun onUploadProgress(attachment: AttachmentDraft, progress: Int) {
        // runBlocking holds the calling thread until the suspend block returned by
        // uploadProgressUpdate completes.
        runBlocking(block = uploadProgressUpdate(attachment, progress))
    }

    fun extractErrorMessage(response: Response<*>, fallback: String?): String? {
        // A Retrofit error body can be read only once, so it is read into a string before parsing.
        val errorBody = response.errorBody()?.string()
        return runCatching {
            // A missing, malformed or non-object body throws here, and getOrDefault then returns
            // fallback; so does an error value or errors entry that is an object or array.
            val json = JsonParser.parseString(errorBody.orEmpty()).asJsonObject
            when {
                json.get("error")?.asString == "version_conflict" ->
                    "Another device changed this record. Resolve the server version conflict in Sync queue."
                else -> json.getAsJsonArray("errors")?.joinToString("; ") { it.asString } ?: fallback
            }
        }.getOrDefault(fallback)
    }

    fun extractDeliveryId(element: JsonElement?): Long? {
        if (element == null || element.isJsonNull) return null
        if (element.isJsonObject) {
            val obj = element.asJsonObject
            // A top-level id wins; otherwise the nested objects are tried in the listed order,
            // e.g. {"data":{"id":"42"}} yields 42.
            parseRecordId(obj)?.let { return it }
            listOf("delivery_item_medium", "delivery_item_media", "data").forEach { key ->
                obj.get(key)?.takeIf { it.isJsonObject }?.asJsonObject?.let { nested ->
                    parseRecordId(nested)?.let { return it }
                }
            }
        }
        if (element.isJsonArray) {
            // For an array only the first object element is checked, and only for a top-level id,
            // not the nested keys.
            return element.asJsonArray.firstOrNull { it.isJsonObject }?.asJsonObject?.let(::parseRecordId)
        }
        return null
    }

    private fun parseRecordId(obj: JsonObject): Long? {
        val element = obj.get("id") ?: return null
        if (element.isJsonNull) return null
        return try {
            // Numeric ids are read directly and string ids through toLongOrNull, so "abc" yields
            // null; an object or array id makes asJsonPrimitive throw, which the catch turns into
            // null.
            if (element.asJsonPrimitive.isNumber) element.asLong else element.asString.toLongOrNull()
        } catch (e: Throwable) {
            null
        }
    }

    fun parseSyncStatus(value: String?): RemoteStatus =
        when (value?.uppercase(Locale.ROOT)) {
            "PENDING" -> RemoteStatus.PENDING
            "COMPLETED" -> RemoteStatus.COMPLETED
            "FAILED" -> RemoteStatus.FAILED
            else -> RemoteStatus.NOT_REQUESTED
        }
}

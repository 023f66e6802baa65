package app.sync

import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import app.data.model.AudioAnswerType as RemoteStatus
import app.input.CoroutineUtils
import app.model.ApiResult
import app.model.ErrorWithCause
import app.model.SyncOutcomes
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import media.ContextHolder
import retrofit2.Response
import settings.continuations.SyncStatusLoader
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

class DeliverySyncManager(
    private val deliveryRepository: DeliveryRepository,
    private val attachmentRepository: AttachmentRepository,
    private val audioRepository: AudioAnswerRepository,
    private val deliveryApi: DeliveryApi,
    private val database: DeliveryDatabase,
    private val gson: Gson,
    private val deliverySync: DeliverySync?,
    private val contextHolder: ContextHolder?
) : SyncRepository {
    private val syncState = MutableStateFlow(
        SyncStatus(
            isSyncing = false,
            pendingDeliveries = 0,
            pendingMedia = 0,
            pendingAudio = 0,
            lastSyncTime = null,
            lastSyncError = null
        )
    )

    override fun observeSyncState(): Flow<CombinedSyncStatus> {
        // combine emits only after every source flow has emitted at least once. The outer combine
        // attaches the unsynced conflict count.
        return combine(
            combine(
                syncState,
                database.deliveryDao().getPendingSync(
                    listOf(
                        SyncState.PENDING,
                        SyncState.ERROR
                    )
                ),
                database.attachmentDao().pendingCount(),
                database.outboxDao().pendingFlow()
            ) { current, queuedDeliveries, pendingDeliveryMedia, pendingAudio ->
                current.copy(
                    pendingDeliveries = pendingDeliveryMedia + pendingAudio,
                    pendingMedia = queuedDeliveries.size,
                    pendingAudio = current.pendingAudio
                )
            },
            database.audioAnswerDao().unsyncedCount()
        ) { status, conflictCount ->
            CombinedSyncStatus(status, conflictCount)
        }
    }

    private val localMutex = Mutex()
    private val remoteMutex = Mutex()
    private val activeJobs = AtomicInteger(0)

    /**
     * Takes localMutex before remoteMutex. The loader must not call syncDelivery or anything else
     * that takes either lock, because Mutex is not reentrant and the call would suspend forever.
     */
    override suspend fun runExclusive(loader: SyncStatusLoader?) {
        localMutex.withLock {
            remoteMutex.withLock {
                loader?.invoke()
            }
        }
    }

    override suspend fun refreshCounts() {
        // The state is captured before the counts are loaded and written back with them.
        val current = syncState.value
        val pendingDeliveries = CoroutineUtils.countDeliveries(deliveryRepository.deliveryDao)
        val pendingMedia = database.outboxDao().pending().size.plus(pendingDeliveries)
        val pendingAudio = attachmentRepository.getPendingUploads().size
        val pendingTranscriptions = audioRepository.getPendingTranscriptions().size
        syncState.value = current.copy(
            pendingDeliveries = pendingMedia,
            pendingMedia = pendingAudio,
            pendingAudio = pendingTranscriptions,
        )
    }

    override suspend fun syncDelivery(deliveryId: String?): ApiResult {
        // Each step takes its own lock in turn, so other callers can run between the steps.
        val localResult = runGuardedSync(localMutex) {
            deliveryRepository.sync(contextHolder?.context)
        }
        val remoteResult = runGuardedSync(remoteMutex) {
            deliveryRepository.syncRemoteChanges(null, deliveryId)
        }
        val pendingResult = runGuardedSync(localMutex) {
            deliveryRepository.sync(contextHolder?.context)
        }
        // A local failure wins; after a successful remote pass the last local pass decides.
        val result = when {
            localResult is ErrorWithCause -> localResult
            remoteResult is SyncOutcomes -> pendingResult
            else -> remoteResult
        }
        syncState.value = syncState.value.copy(
            lastSyncError = (result as? ErrorWithCause)?.message
        )
        return result
    }

    /**
     * Jobs under either mutex share activeJobs, so isSyncing stays true until the last overlapping
     * job ends. With a local and a remote job running, the first to finish drops the count from 2
     * to 1 and isSyncing remains true.
     */
    private suspend fun runGuardedSync(lock: Mutex, op: suspend () -> ApiResult): ApiResult {
        return lock.withLock {
            activeJobs.incrementAndGet()
            refreshCounts()
            syncState.value = syncState.value.copy(
                isSyncing = true,
                lastSyncError = null
            )
            try {
                val result = op()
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
                syncState.value = syncState.value.copy(
                    isSyncing = activeJobs.decrementAndGet() > 0
                )
            }
        }
    }

    private fun extractErrorMessage(response: Response<*>, fallback: String?): String? {
        // The error body can be read only once, so callers must not read it before this.
        val errorBody = response.errorBody()?.string()
        return runCatching {
            // An empty or non-object body makes asJsonObject throw, and runCatching then returns
            // the fallback. A non-string entry in "errors" also falls back for the whole message.
            val json = JsonParser.parseString(errorBody.orEmpty()).asJsonObject
            when {
                json.get("error")?.asString == "version_conflict" ->
                    "Another device changed this record. Resolve the server version conflict in Sync queue."
                else -> json.getAsJsonArray("errors")?.joinToString("; ") { it.asString } ?: fallback
            }
        }.getOrDefault(fallback)
    }

    private fun extractDeliveryId(element: JsonElement?): Long? {
        if (element == null || element.isJsonNull) return null
        if (element.isJsonObject) {
            val obj = element.asJsonObject
            // A top-level id wins. The nested keys are then tried in the listed order.
            parseRecordId(obj)?.let { return it }
            listOf("delivery_item_medium", "delivery_item_media", "data").forEach { key ->
                obj.get(key)?.takeIf { it.isJsonObject }?.asJsonObject?.let { nested ->
                    parseRecordId(nested)?.let { return it }
                }
            }
        }
        if (element.isJsonArray) {
            // Only the first object in an array is checked. If it has no id, the result is null
            // even when later objects have one.
            return element.asJsonArray.firstOrNull { it.isJsonObject }?.asJsonObject?.let(::parseRecordId)
        }
        return null
    }

    private fun parseRecordId(obj: JsonObject): Long? {
        val element = obj.get("id") ?: return null
        if (element.isJsonNull) return null
        return try {
            // A number such as 42 or a string such as "42" gives 42L. Objects, arrays and
            // non-numeric strings give null.
            if (element.asJsonPrimitive.isNumber) element.asLong else element.asString.toLongOrNull()
        } catch (e: Throwable) {
            null
        }
    }

    private fun parseSyncStatus(value: String?): RemoteStatus =
        when (value?.uppercase(Locale.ROOT)) {
            "PENDING" -> RemoteStatus.PENDING
            "COMPLETED" -> RemoteStatus.COMPLETED
            "FAILED" -> RemoteStatus.FAILED
            else -> RemoteStatus.NOT_REQUESTED
        }
}

package app.sync

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.delivery.Delivery
import app.delivery.SyncState
import app.model.ChurchCreateRequest
import app.model.ErrorWithCause
import app.model.SyncSuccess
import app.net.AuthInterceptor
import app.session.AuthTokenStore
import app.session.SessionPreferences
import app.session.deviceDataStore
import app.session.tokenKey
import app.sync.work.SyncScheduler
import app.sync2.DeliverySync
import app.sync3.SyncMetadataRepository
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import media.ContextHolder
import media.MediaSettings
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sk.telmevex.deliverytracker.ServerConfig
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import sk.telmevex.deliverytracker.sync.workers.AttachmentUploadWorker
import sk.telmevex.deliverytracker.sync.workers.AudioUploadWorker
import standin.DeliveryServerStandIn
import java.util.concurrent.Executors

/**
 * The sync engine against the server stand-in, built the way SingletonProvider builds it, with
 * WorkManager running the app's workers on a background executor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliverySyncTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = DeliveryServerStandIn()
    private val db = Room.inMemoryDatabaseBuilder(context, DeliveryDatabase::class.java).build()
    private val gson = GsonBuilder().setLenient().serializeNulls().create()
    private val preferences = SessionPreferences(context)
    private lateinit var api: DeliveryApi
    private lateinit var scheduler: SyncScheduler
    private lateinit var churches: ChurchRepository
    private lateinit var deliveries: DeliveryRepository
    private lateinit var fieldSync: DeliverySync
    private lateinit var manager: DeliverySyncManager

    @Before
    fun setUp() {
        server.addUser(KEY, "Field User", "field@stand-in.test", true)
        server.start(0)
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, server.baseUrl())
        api = Retrofit.Builder().baseUrl(ServerConfig.baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences, AuthTokenStore())).build())
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(DeliveryApi::class.java)
        val mediaSettings = MediaSettings(context)
        val workers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                when (workerClassName) {
                    AttachmentUploadWorker::class.java.name -> AttachmentUploadWorker(appContext, workerParameters, manager, preferences, mediaSettings, scheduler)
                    AudioUploadWorker::class.java.name -> AudioUploadWorker(appContext, workerParameters, manager)
                    else -> null
                }
        }
        val configuration = Configuration.Builder().setWorkerFactory(workers).setExecutor(Executors.newSingleThreadExecutor()).build()
        // The work's constraints: a validated network and the sticky battery broadcast.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        scheduler = SyncScheduler(WorkManagerImpl(context, configuration))
        churches = ChurchRepository(api, db.churchDao(), db, scheduler, gson)
        deliveries = DeliveryRepository(
            api, db.deliveryDao(), db.deliveryItemDao(), db.attachmentDao(), db.audioAnswerDao(),
            db.churchDao(), churches, db, scheduler
        )
        fieldSync = DeliverySync(api, db, deliveries, gson)
        manager = DeliverySyncManager(
            deliveries, AttachmentRepository(db.attachmentDao()), AudioAnswerRepository(db.audioAnswerDao()),
            api, db, gson, fieldSync, ContextHolder(context, mediaSettings, db)
        )
        runBlocking { signIn(KEY) }
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    @Test
    fun deliverySavedLocallyIsSentByTheSyncChainAndComesBackSynced() = runBlocking {
        val churchId = serverChurch("Grace Church")
        deliveries.saveDelivery(delivery("d1", churchId).copy(installationNotes = "Mounted on the wall"))
        awaitChain()

        val local = db.deliveryDao().getById("d1")!!
        assertEquals(SyncState.SYNCED, local.syncState)
        val remote = serverDelivery(local.remoteId!!)
        assertEquals("d1", remote.get("client_id").asString)
        assertEquals("Mounted on the wall", remote.get("installation_notes").asString)
    }

    @Test
    fun churchCreatedOfflineGetsItsServerIdAndItsDeliveryIsSentWithIt() = runBlocking {
        val church = churches.createChurch(ChurchCreateRequest("New Hope", "Slovakia", "Kosice", "Kosice", 40))!!
        assertTrue(church.id < 0)
        deliveries.saveDelivery(delivery("d2", church.id))
        awaitChain()

        val serverChurchId = db.outboxDao().metadata("church-remote-${church.id}")!!.toLong()
        assertTrue(db.outboxDao().pending().isEmpty())
        val remote = serverDelivery(db.deliveryDao().getById("d2")!!.remoteId!!)
        assertEquals(serverChurchId, remote.get("church_id").asLong)
        assertEquals("New Hope", remote.getAsJsonObject("church").get("name").asString)
        // The server's list gives the church back under its local id, not as a second church.
        assertEquals(listOf(church.id), churches.refreshChurches().filter { it.name == "New Hope" }.map { it.id })
    }

    @Test
    fun serverChangeIsPulledButDirtyDeliveryKeepsItsLocalCopy() = runBlocking {
        val churchId = serverChurch("Grace Church")
        val first = serverDeliveryOf(churchId)
        val second = serverDeliveryOf(churchId)
        assertEquals(SyncSuccess, manager.syncDelivery(null))
        val edited = db.deliveryDao().getByRemoteId(second)!!
        db.deliveryDao().update(edited.copy(notesText = "local edit", syncState = SyncState.DIRTY))

        server.update("delivery", first, JsonObject().apply { addProperty("notes_text", "server edit") })
        server.update("delivery", second, JsonObject().apply { addProperty("notes_text", "server edit") })
        fieldSync.refreshReport()
        deliveries.syncRemoteChanges(null, null)

        assertEquals("server edit", db.deliveryDao().getByRemoteId(first)!!.notesText)
        val kept = db.deliveryDao().getByRemoteId(second)!!
        assertEquals("local edit", kept.notesText)
        assertEquals(SyncState.DIRTY, kept.syncState)
    }

    @Test
    fun fieldConflictIsFetchedAndResolvedWithTheChosenValues() = runBlocking {
        val remoteId = serverDeliveryOf(serverChurch("Grace Church"))
        manager.syncDelivery(null)
        val local = db.deliveryDao().getByRemoteId(remoteId)!!
        server.update("delivery", remoteId, JsonObject().apply {
            addProperty("installation_notes", "server notes")
            addProperty("security_notes", "server security")
        })
        // The form's save: a field mask on the version it was opened with, then the local row.
        val base = SyncMetadataRepository(db).readDeliveryMetadata(local.localId).first
        SyncMetadataRepository(db).saveSyncMetadata("field-mask-delivery-${local.localId}", setOf("installation_notes", "security_notes"), base)
        deliveries.saveDelivery(DeliveryRepository.toDeliveryModel(local, emptyList(), emptyList(), emptyList())
            .copy(installationNotes = "local notes", securityNotes = "local security"))
        awaitChain()
        scheduler.cancelSyncWork()
        assertTrue(db.deliveryDao().getById(local.localId)!!.lastSyncError!!.contains("conflict"))

        val conflict = fieldSync.fetchServerConflicts().single().asJsonObject
        assertEquals(setOf("installation_notes", "security_notes"), conflict.getAsJsonArray("fields").map { it.asString }.toSet())
        val choices = JsonObject().apply {
            addProperty("installation_notes", "current")
            addProperty("security_notes", "proposed")
        }
        fieldSync.resolveConflict(conflict.get("id").asLong, conflict.getAsJsonObject("current").get("revision").asLong, choices)

        val remote = serverDelivery(remoteId)
        assertEquals("server notes", remote.get("installation_notes").asString)
        assertEquals("local security", remote.get("security_notes").asString)
        val resolved = db.deliveryDao().getById(local.localId)!!
        assertEquals(SyncState.SYNCED, resolved.syncState)
        assertEquals("server notes", resolved.installationNotes)
        assertEquals(SyncSuccess, manager.syncDelivery(null))
        assertTrue(fieldSync.fetchServerConflicts().isEmpty)
    }

    @Test
    fun workerWithoutSessionSendsNothingAndFailingServerIsRetriedUpToItsLimit() = runBlocking {
        signIn(null)
        deliveries.saveDelivery(delivery("d5", serverChurch("Grace Church")))
        awaitChain()
        assertTrue(chain().all { it.state == WorkInfo.State.SUCCEEDED })
        assertEquals(null, db.deliveryDao().getById("d5")!!.remoteId)

        signIn(KEY)
        server.stop()
        assertTrue(manager.syncDelivery(null) is ErrorWithCause)
        val retries = (0..5).map { attempt ->
            AttachmentUploadWorker(context, parameters(attempt), manager, preferences, MediaSettings(context), scheduler).doWork()
        }
        assertEquals(List(5) { ListenableWorker.Result.retry() } + ListenableWorker.Result.failure(), retries)
    }

    private suspend fun signIn(key: String?) {
        context.deviceDataStore.edit { prefs -> if (key == null) prefs.remove(tokenKey) else prefs[tokenKey] = key }
    }

    private fun serverChurch(name: String): Long =
        server.create("church", JsonObject().apply { addProperty("name", name); addProperty("country", "Slovakia") }).get("id").asLong

    private fun serverDeliveryOf(churchId: Long): Long =
        server.create("delivery", JsonObject().apply { addProperty("church_id", churchId); addProperty("delivered_by_name", "Other device") })
            .get("id").asLong

    private suspend fun serverDelivery(remoteId: Long): JsonObject =
        api.fetchDeliveries().body()!!.asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }.single { it.get("id").asLong == remoteId }

    private fun chain(): List<WorkInfo> = scheduler.workManager.getWorkInfosForUniqueWork("delivery_sync_chain").get()

    /** Runs the main looper until every request of the sync chain has finished or waits for a retry. */
    private fun awaitChain() {
        val deadline = System.currentTimeMillis() + 30_000
        while (chain().isEmpty() || chain().any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 0 }) {
            check(System.currentTimeMillis() < deadline) { "Sync chain did not finish: ${chain()}" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun parameters(attempt: Int): WorkerParameters {
        val wm = scheduler.workManager as WorkManagerImpl
        return WorkerParameters(
            java.util.UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0,
            wm.configuration.executor, kotlinx.coroutines.Dispatchers.Default, wm.workTaskExecutor, wm.configuration.workerFactory,
            androidx.work.impl.utils.WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            androidx.work.impl.utils.WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor)
        )
    }

    private fun delivery(localId: String, churchId: Long) = Delivery(
        localId = localId, remoteId = null, churchName = "Grace Church", churchId = churchId, gpsLocationText = null,
        city = "Kosice", district = "Kosice", country = "Slovakia", gpsLatitude = 48.7, gpsLongitude = 21.2,
        churchMembersCount = 40, deliveredBy = "Field User", deliveredAt = 1_700_000_000_000, notesText = "Delivered",
        installationType = "permanent", operationalStatus = "fully_operational", installationNotes = null,
        trainingScope = null, trainingStatus = "done", storageOptions = null, securityNotes = null,
        instructionProvided = true, notesAudioLocalPath = null, syncState = SyncState.PENDING, lastSyncError = null,
        createdAtLocal = 1, updatedAtLocal = 1, deviceId = "device-1", items = emptyList(), attachments = emptyList()
    )

    private companion object {
        const val KEY = "key-1"
    }
}

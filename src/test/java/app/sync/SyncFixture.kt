/*
 * Builds the app's sync engine for tests against a local test server and signs in with KEY. The
 * init block starts the server, points ServerConfig at its URL and builds an OkHttp client, a
 * Retrofit API and an in-memory Room database. It then builds WorkManager with a worker factory
 * and faked network and battery conditions, and wires the repositories, DeliverySync and
 * DeliverySyncManager on top. Tests enqueue sync work through scheduler and block on awaitChain,
 * which reads the unique "delivery_sync_chain" work through chain().
 */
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
import app.net.AuthInterceptor
import app.net.MediaTimeoutInterceptor
import app.session.AuthTokenStore
import app.session.SessionPreferences
import app.session.deviceDataStore
import app.session.tokenKey
import app.sync.work.SyncScheduler
import app.sync2.DeliverySync
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import media.ContextHolder
import media.MediaSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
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
 * WorkManager running the app's workers on a background executor. Extra interceptors go on the
 * HTTP client after the app's own. Call close() after each test.
 */
class SyncFixture(vararg interceptors: Interceptor) {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val server = DeliveryServerStandIn()
    /**
     * In-memory database, so every fixture starts empty and its rows disappear when close() closes
     * it.
     */
    val db = Room.inMemoryDatabaseBuilder(context, DeliveryDatabase::class.java).build()
    /**
     * The Retrofit converter and the repositories share this Gson, so JSON they write carries
     * explicit nulls and lenient input is accepted.
     */
    val gson = GsonBuilder().setLenient().serializeNulls().create()
    val preferences = SessionPreferences(context)
    val mediaSettings = MediaSettings(context)
    val client: OkHttpClient
    val api: DeliveryApi
    val scheduler: SyncScheduler
    val churches: ChurchRepository
    val deliveries: DeliveryRepository
    val fieldSync: DeliverySync
    val manager: DeliverySyncManager

    /**
     * The order matters: the user exists and the server runs before its baseUrl() is published,
     * and the property is set before ServerConfig.baseUrl is read for Retrofit.
     */
    init {
        server.addUser(KEY, "Field User", "field@stand-in.test", true)
        server.start(0)
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, server.baseUrl())
        // OkHttp runs application interceptors in the order they are added, so the test's extra
        // interceptors see each request after AuthInterceptor and MediaTimeoutInterceptor have
        // handled it.
        client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences, AuthTokenStore()))
            .addInterceptor(MediaTimeoutInterceptor()).apply { interceptors.forEach { addInterceptor(it) } }.build()
        api = Retrofit.Builder().baseUrl(ServerConfig.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(DeliveryApi::class.java)
        // The factory reads manager, scheduler and the other fields when a worker is created, not
        // when it is built, so fields assigned later in init are already set by then. Returning
        // null for other classes hands them to WorkManager's default factory.
        val workers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                when (workerClassName) {
                    AttachmentUploadWorker::class.java.name -> AttachmentUploadWorker(appContext, workerParameters, manager, preferences, mediaSettings, scheduler)
                    AudioUploadWorker::class.java.name -> AudioUploadWorker(appContext, workerParameters, manager)
                    else -> null
                }
        }
        // With a single-thread executor, workers run one at a time off the test thread; awaitChain
        // polls while they run.
        val configuration = Configuration.Builder().setWorkerFactory(workers).setExecutor(Executors.newSingleThreadExecutor()).build()
        // The work's constraints: a validated network and the sticky battery broadcast.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A network with INTERNET and VALIDATED capabilities lets work that requires a connected
        // network become runnable.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The sticky battery broadcast reports a full battery (level 100 of 100) to any work with
        // battery constraints.
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        // The WorkManagerImpl is built here with this configuration and kept in the scheduler, so
        // chain() reads its work through scheduler.workManager.
        scheduler = SyncScheduler(WorkManagerImpl(context, configuration))
        churches = ChurchRepository(api, db.churchDao(), db, scheduler, gson)
        deliveries = DeliveryRepository(
            api, db.deliveryDao(), db.deliveryItemDao(), db.attachmentDao(), db.audioAnswerDao(),
            db.churchDao(), churches, db, scheduler
        )
        // DeliverySync needs deliveries, and the manager needs fieldSync, so these lines must run
        // in this order.
        fieldSync = DeliverySync(api, db, deliveries, gson)
        manager = DeliverySyncManager(
            deliveries, AttachmentRepository(db.attachmentDao()), AudioAnswerRepository(db.audioAnswerDao()),
            api, db, gson, fieldSync, ContextHolder(context, mediaSettings, db)
        )
        // Stores KEY as the token before any test code runs.
        runBlocking { signIn(KEY) }
    }

    fun close() {
        server.stop()
        db.close()
    }

    /**
     * A null key removes the stored token, which leaves the device signed out; any other key
     * replaces it.
     */
    suspend fun signIn(key: String?) {
        context.deviceDataStore.edit { prefs -> if (key == null) prefs.remove(tokenKey) else prefs[tokenKey] = key }
    }

    /**
     * Returns the id the server assigns to the new church, read from the "id" field of its reply.
     */
    fun serverChurch(name: String): Long =
        server.create("church", JsonObject().apply { addProperty("name", name); addProperty("country", "Slovakia") }).get("id").asLong

    /**
     * Blocks on the future for the current states of the chain's work.
     */
    fun chain(): List<WorkInfo> = scheduler.workManager.getWorkInfosForUniqueWork("delivery_sync_chain").get()

    /** Runs the main looper until every request of the sync chain has finished or waits for a retry. */
    fun awaitChain() {
        val deadline = System.currentTimeMillis() + 30_000
        // The wait continues while the chain is empty, any request is RUNNING, or one is ENQUEUED
        // and has never run. An ENQUEUED request with runAttemptCount 1 or more is waiting for a
        // retry, so states such as [SUCCEEDED, ENQUEUED with 1 attempt] end the wait.
        while (chain().isEmpty() || chain().any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 0 }) {
            // After 30 seconds, check throws an IllegalStateException that lists the chain's
            // states.
            check(System.currentTimeMillis() < deadline) { "Sync chain did not finish: ${chain()}" }
            // idleFor advances the main looper's clock by 100 ms and runs what is due, and the
            // sleep gives the worker thread real time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * A PENDING delivery with no remote id, items or attachments; only localId and churchId vary
     * between calls.
     */
    fun delivery(localId: String, churchId: Long) = Delivery(
        localId = localId, remoteId = null, churchName = "Grace Church", churchId = churchId, gpsLocationText = null,
        city = "Kosice", district = "Kosice", country = "Slovakia", gpsLatitude = 48.7, gpsLongitude = 21.2,
        churchMembersCount = 40, deliveredBy = "Field User", deliveredAt = 1_700_000_000_000, notesText = "Delivered",
        installationType = "permanent", operationalStatus = "fully_operational", installationNotes = null,
        trainingScope = null, trainingStatus = "done", storageOptions = null, securityNotes = null,
        instructionProvided = true, notesAudioLocalPath = null, syncState = SyncState.PENDING, lastSyncError = null,
        createdAtLocal = 1, updatedAtLocal = 1, deviceId = "device-1", items = emptyList(), attachments = emptyList()
    )

    companion object {
        // Both the server's user and the sign-in in init use this key.
        const val KEY = "key-1"
    }
}

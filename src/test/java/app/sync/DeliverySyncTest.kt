/*
 * Runs the sync engine end to end against the fixture's server. A delivery saved locally travels
 * the work chain and comes back SYNCED, and a church created offline gets its server id before its
 * delivery is sent. Pulled server changes spare dirty local rows, a field conflict is fetched and
 * resolved, and AttachmentUploadWorker sends nothing without a session and retries a failing
 * server only a bounded number of times. Each test gets a fresh SyncFixture, which is closed after
 * it.
 */
package app.sync

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.delivery.SyncState
import app.model.ChurchCreateRequest
import app.model.ErrorWithCause
import app.model.SyncSuccess
import app.sync3.SyncMetadataRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import media.MediaSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.telmevex.deliverytracker.sync.workers.AttachmentUploadWorker

/** The sync engine against the server stand-in (see SyncFixture). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliverySyncTest {
    private val fixture = SyncFixture()
    private val context = fixture.context
    private val server = fixture.server
    private val db = fixture.db
    private val preferences = fixture.preferences
    private val api = fixture.api
    private val scheduler = fixture.scheduler
    private val churches = fixture.churches
    private val deliveries = fixture.deliveries
    private val fieldSync = fixture.fieldSync
    private val manager = fixture.manager

    @After
    fun tearDown() = fixture.close()

    @Test
    fun deliverySavedLocallyIsSentByTheSyncChainAndComesBackSynced() = runBlocking {
        // The church exists on the server first, so the delivery points at a server id the server
        // knows.
        val churchId = fixture.serverChurch("Grace Church")
        deliveries.saveDelivery(fixture.delivery("d1", churchId).copy(installationNotes = "Mounted on the wall"))
        fixture.awaitChain()

        val local = db.deliveryDao().getById("d1")!!
        assertEquals(SyncState.SYNCED, local.syncState)
        // The delivery is read back from the server's list by the remote id that sync stored, and
        // it carries the local id as client_id.
        val remote = serverDelivery(local.remoteId!!)
        assertEquals("d1", remote.get("client_id").asString)
        assertEquals("Mounted on the wall", remote.get("installation_notes").asString)
    }

    @Test
    fun churchCreatedOfflineGetsItsServerIdAndItsDeliveryIsSentWithIt() = runBlocking {
        val church = churches.createChurch(ChurchCreateRequest("New Hope", "Slovakia", "Kosice", "Kosice", 40))!!
        // The new church holds a negative local id until sync maps it to a server id.
        assertTrue(church.id < 0)
        deliveries.saveDelivery(fixture.delivery("d2", church.id))
        fixture.awaitChain()

        // The server id is stored under church-remote-<local id>; for example, local id -1 gives
        // church-remote--1.
        val serverChurchId = db.outboxDao().metadata("church-remote-${church.id}")!!.toLong()
        // Nothing is left in the outbox once both the church and the delivery are sent.
        assertTrue(db.outboxDao().pending().isEmpty())
        val remote = serverDelivery(db.deliveryDao().getById("d2")!!.remoteId!!)
        assertEquals(serverChurchId, remote.get("church_id").asLong)
        assertEquals("New Hope", remote.getAsJsonObject("church").get("name").asString)
        // The server's list gives the church back under its local id, not as a second church.
        assertEquals(listOf(church.id), churches.refreshChurches().filter { it.name == "New Hope" }.map { it.id })
    }

    @Test
    fun serverChangeIsPulledButDirtyDeliveryKeepsItsLocalCopy() = runBlocking {
        val churchId = fixture.serverChurch("Grace Church")
        val first = serverDeliveryOf(churchId)
        val second = serverDeliveryOf(churchId)
        // A first full sync pulls both server deliveries into the local database, so they can be
        // found by remote id.
        assertEquals(SyncSuccess, manager.syncDelivery(null))
        val edited = db.deliveryDao().getByRemoteId(second)!!
        // The DIRTY state marks an unsent local edit, which the later pull must leave alone.
        db.deliveryDao().update(edited.copy(notesText = "local edit", syncState = SyncState.DIRTY))

        server.update("delivery", first, JsonObject().apply { addProperty("notes_text", "server edit") })
        server.update("delivery", second, JsonObject().apply { addProperty("notes_text", "server edit") })
        // A church that local deliveries point at, with no local church edit, takes the server's change.
        server.update("church", churchId, JsonObject().apply { addProperty("name", "Grace Chapel") })
        fieldSync.refreshReport()
        deliveries.syncRemoteChanges(null, null)

        assertEquals("Grace Chapel", db.churchDao().getById(churchId)!!.name)
        assertEquals("server edit", db.deliveryDao().getByRemoteId(first)!!.notesText)
        val kept = db.deliveryDao().getByRemoteId(second)!!
        assertEquals("local edit", kept.notesText)
        // The kept row is still DIRTY, so its local edit is still due to be sent.
        assertEquals(SyncState.DIRTY, kept.syncState)
    }

    @Test
    fun fieldConflictIsFetchedAndResolvedWithTheChosenValues() = runBlocking {
        val remoteId = serverDeliveryOf(fixture.serverChurch("Grace Church"))
        manager.syncDelivery(null)
        val local = db.deliveryDao().getByRemoteId(remoteId)!!
        server.update("delivery", remoteId, JsonObject().apply {
            addProperty("installation_notes", "server notes")
            addProperty("security_notes", "server security")
        })
        // The form's save: a field mask on the version it was opened with, then the local row.
        val base = SyncMetadataRepository(db).readDeliveryMetadata(local.localId).first
        // Both fields changed on the server after base was read, so saving with this mask on the
        // old base makes the server report a conflict.
        SyncMetadataRepository(db).saveSyncMetadata("field-mask-delivery-${local.localId}", setOf("installation_notes", "security_notes"), base)
        deliveries.saveDelivery(DeliveryRepository.toDeliveryModel(local, emptyList(), emptyList(), emptyList())
            .copy(installationNotes = "local notes", securityNotes = "local security"))
        fixture.awaitChain()
        // Stops further sync work, so nothing runs while the conflict is resolved by hand below.
        scheduler.cancelSyncWork()
        assertTrue(db.deliveryDao().getById(local.localId)!!.lastSyncError!!.contains("conflict"))

        val conflict = fieldSync.fetchServerConflicts().single().asJsonObject
        assertEquals(setOf("installation_notes", "security_notes"), conflict.getAsJsonArray("fields").map { it.asString }.toSet())
        // current keeps the server's value and proposed takes the local one, as the assertions on
        // installation_notes and security_notes show.
        val choices = JsonObject().apply {
            addProperty("installation_notes", "current")
            addProperty("security_notes", "proposed")
        }
        // The resolve call names the conflict and the server revision that the choice was made
        // against.
        fieldSync.resolveConflict(conflict.get("id").asLong, conflict.getAsJsonObject("current").get("revision").asLong, choices)

        val remote = serverDelivery(remoteId)
        assertEquals("server notes", remote.get("installation_notes").asString)
        assertEquals("local security", remote.get("security_notes").asString)
        val resolved = db.deliveryDao().getById(local.localId)!!
        assertEquals(SyncState.SYNCED, resolved.syncState)
        assertEquals("server notes", resolved.installationNotes)
        // After resolving, a sync succeeds and the server lists no open conflict.
        assertEquals(SyncSuccess, manager.syncDelivery(null))
        assertTrue(fieldSync.fetchServerConflicts().isEmpty)
    }

    @Test
    fun workerWithoutSessionSendsNothingAndFailingServerIsRetriedUpToItsLimit() = runBlocking {
        // With no key signed in, the chain still ends SUCCEEDED yet sends nothing, so the delivery
        // gets no remote id.
        fixture.signIn(null)
        deliveries.saveDelivery(fixture.delivery("d5", fixture.serverChurch("Grace Church")))
        fixture.awaitChain()
        assertTrue(fixture.chain().all { it.state == WorkInfo.State.SUCCEEDED })
        assertEquals(null, db.deliveryDao().getById("d5")!!.remoteId)

        fixture.signIn(SyncFixture.KEY)
        server.stop()
        assertTrue(manager.syncDelivery(null) is ErrorWithCause)
        // Runs the worker by hand with run attempt counts 0 to 5 while the server is down.
        val retries = (0..5).map { attempt ->
            AttachmentUploadWorker(context, parameters(attempt), manager, preferences, MediaSettings(context), scheduler).doWork()
        }
        // Attempts 0 to 4 ask for a retry, and at attempt 5 the worker gives up with failure.
        assertEquals(List(5) { ListenableWorker.Result.retry() } + ListenableWorker.Result.failure(), retries)
    }

    /**
     * Creates a delivery straight on the server, as another device would, and returns its server
     * id.
     */
    private fun serverDeliveryOf(churchId: Long): Long =
        server.create("delivery", JsonObject().apply { addProperty("church_id", churchId); addProperty("delivered_by_name", "Other device") })
            .get("id").asLong

    /**
     * single throws unless exactly one listed delivery has that id.
     */
    private suspend fun serverDelivery(remoteId: Long): JsonObject =
        api.fetchDeliveries().body()!!.asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }.single { it.get("id").asLong == remoteId }

    /**
     * Builds WorkerParameters on the WorkManager instance's executors and databases, with the run
     * attempt count set to attempt, so a worker can be constructed and run outside WorkManager.
     */
    private fun parameters(attempt: Int): WorkerParameters {
        val wm = scheduler.workManager as WorkManagerImpl
        return WorkerParameters(
            java.util.UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0,
            wm.configuration.executor, kotlinx.coroutines.Dispatchers.Default, wm.workTaskExecutor, wm.configuration.workerFactory,
            androidx.work.impl.utils.WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            androidx.work.impl.utils.WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor)
        )
    }
}

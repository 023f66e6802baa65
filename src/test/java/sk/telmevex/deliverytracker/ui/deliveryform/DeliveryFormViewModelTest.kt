/*
 * Builds the delivery form view model over an in-memory database and a local server, and drives it
 * as the screen would. The tests pick or create a church, type fields, save, change equipment
 * counts and open a server delivery for editing. WorkManager gets an executor that drops every
 * task, so sync work is only enqueued. The tests therefore check the outbox rows and the metadata
 * the model writes, not what a sync would send. The model's coroutines run on the Robolectric main
 * looper, so awaitUntil keeps idling it while database and network calls finish on other threads.
 */
package sk.telmevex.deliverytracker.ui.deliveryform

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.delivery.Church
import app.delivery.EquipmentItem
import app.deliveryform.CounterChangeAction
import app.model.ApiResult
import app.model.SyncRepository
import app.model.SyncStatus
import app.session.StandInFixture
import app.session.tokenKey
import app.sync.ChurchLeaderRepository
import app.sync.ChurchRepository
import app.sync.DeliveryApiHolder
import app.sync.DeliveryRepository
import app.sync.EquipmentQuantityRepository
import app.sync.EquipmentRepository
import app.sync.work.SyncScheduler
import app.sync3.SyncMetadataRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.time.Duration
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/** The delivery form's view model on an in-memory database against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryFormViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = StandInFixture()
    private val server = standIn.server
    private val api = standIn.api
    private val db = Room.inMemoryDatabaseBuilder(context, DeliveryDatabase::class.java).build()
    private val gson = Gson()
    private lateinit var scheduler: SyncScheduler

    @Before
    fun start() = runBlocking<Unit> {
        // Stores good-key as the session token before any view model or repository is built.
        standIn.preferences.dataStore.edit { it[tokenKey] = "good-key" }
        // The sync work is queued but not run here. Each test has its own application, so WorkManager is set up again for it.
        WorkManagerImpl.setDelegate(null)
        // The executor ignores each Runnable it gets, which is how queued work stays unrun.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executor { }).build())
        scheduler = SyncScheduler(WorkManager.getInstance(context))
    }

    @After
    fun stop() {
        // The database and server close here; the WorkManager instance is replaced at the next
        // test's start.
        server.stop()
        db.close()
    }

    /**
     * Remembered only so a timeout in awaitUntil can print the latest form state.
     */
    private var lastVm: DeliveryFormViewModel? = null

    /**
     * Each call builds fresh repositories on the same database and scheduler, so a second model
     * sees what an earlier one stored; the restore test relies on this.
     */
    private fun viewModel(saved: SavedStateHandle = SavedStateHandle()): DeliveryFormViewModel {
        val churches = ChurchRepository(api, db.churchDao(), db, scheduler, gson)
        val outbox = EquipmentQuantityRepository(db, scheduler, gson)
        return DeliveryFormViewModel(
            DeliveryRepository(api, db.deliveryDao(), db.deliveryItemDao(), db.attachmentDao(), db.audioAnswerDao(), db.churchDao(), churches, db, scheduler),
            churches,
            ChurchLeaderRepository(api, db.churchLeaderDao(), db, scheduler, gson),
            EquipmentRepository(api, db.equipmentItemDao(), db.deliveryItemQuantityCacheDao(), db, scheduler, gson, outbox),
            DeliveryApiHolder(api),
            unusedSync,
            outbox,
            saved,
            SyncMetadataRepository(db),
        ).also { lastVm = it }
    }

    /**
     * Runs the main looper until [done] holds, moving its clock on by [step] each time; database
     * and network work finish on their own threads.
     */
    private fun awaitUntil(step: Duration = Duration.ZERO, done: () -> Boolean) {
        // 500 rounds with a 10 ms sleep allow roughly five seconds plus idle time. With a zero
        // step, only tasks already due run. A positive step moves the looper clock so that delayed
        // tasks, such as a debounce, fire.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (done()) return
            Thread.sleep(10)
        }
        fail("condition not reached: " + lastVm?.formState?.value)
    }

    /**
     * The county goes in as district, so a saved delivery for this church reports Nakuru as its
     * district.
     */
    private fun churchFields(name: String) = JsonObject().apply {
        addProperty("name", name)
        addProperty("country", "Kenya")
        addProperty("district", "Nakuru")
        addProperty("city", "Njoro")
    }

    private fun pickChurch(vm: DeliveryFormViewModel, name: String): Church {
        // The church list fills asynchronously from the server, so the name must appear before it
        // can be selected.
        awaitUntil { vm.formState.value.churches.any { it.name == name } }
        val church = vm.formState.value.churches.first { it.name == name }
        // Typing the first four letters before selecting follows the order the screen uses.
        vm.onChurchQueryChanged(name.take(4))
        vm.selectChurch(church)
        return church
    }

    @Test
    fun continuingNeedsAKnownChurchAndANewChurchNeedsNameCountryAndCounty() {
        val vm = viewModel()
        var continued = false
        vm.onNext { continued = true }
        // Without a selected church, onNext sets the error instead of calling its callback.
        awaitUntil { vm.formState.value.nextStepError.isNotEmpty() }
        assertEquals("Select a church from the list first", vm.formState.value.nextStepError)
        assertFalse(continued)

        // A blank county is rejected at once, so the error is asserted without waiting. The
        // members text "1 200" keeps only its digits and becomes "1200".
        vm.createChurch("New Hope", "Kenya", " ", "Njoro", "1 200")
        assertEquals("County is required", vm.formState.value.createChurchError)
        vm.createChurch("New Hope", "Kenya", "Nakuru", "Njoro", "1 200")
        awaitUntil { vm.formState.value.churchName == "New Hope" }
        val state = vm.formState.value
        assertEquals(listOf("Kenya", "Nakuru", "Njoro", "1200"), listOf(state.manualCountry, state.manualCounty, state.manualCity, state.churchMembersCount))
        // The church made on the device gets a negative id, and its creation is queued in the
        // outbox as church_create.
        assertTrue(state.selectedChurchId!! < 0)
        awaitUntil { runBlocking { db.outboxDao().pending() }.any { it.kind == "church_create" } }

        // With a church now selected, onNext calls back and leaves the error empty.
        vm.onNext { continued = true }
        awaitUntil { continued }
        assertEquals("", vm.formState.value.nextStepError)
    }

    @Test
    fun autosaveKeepsTheDraftAfterTheDebounceAndANewFormRestoresIt() {
        val saved = SavedStateHandle()
        val vm = viewModel(saved)
        vm.onLocationChanged("Behind the market")
        // "about 80" keeps only its digits, so the count is "80" straight away.
        vm.onChurchMembersChanged("about 80")
        assertEquals("80", vm.formState.value.churchMembersCount)
        // The draft is stored as outbox metadata under editor-parent- followed by the form id.
        val key = "editor-parent-${vm.formId}"
        awaitUntil { runBlocking { db.outboxDao().metadata(key) } != null }
        // The save waits out the 350 ms debounce.
        assertEquals("Saving locally…", vm.formState.value.localSaveMessage)
        // Each round moves the clock 100 ms, so the debounce elapses and the message changes.
        awaitUntil(Duration.ofMillis(100)) { vm.formState.value.localSaveMessage == "Draft saved on this device" }
        // Without a church nothing is saved as a delivery yet.
        assertNull(runBlocking { db.deliveryDao().getById(vm.formId) })

        // Passing the first form's id as draftId makes a new model load the stored draft.
        val restored = viewModel(SavedStateHandle(mapOf("draftId" to vm.formId)))
        awaitUntil { restored.formState.value.location == "Behind the market" }
        assertEquals("80", restored.formState.value.churchMembersCount)
    }

    @Test
    fun savingWritesTheDeliveryAndQueuesItsSync() {
        server.create("church", churchFields("St. Mark"))
        val vm = viewModel()
        pickChurch(vm, "St. Mark")
        vm.onInstallationNotesChanged("Mounted on the east wall")
        var savedId: String? = null
        // The callback gets the local id of the saved delivery.
        vm.save { savedId = it }
        awaitUntil { savedId != null }
        val delivery = runBlocking { db.deliveryDao().getById(savedId!!) }!!
        assertEquals("St. Mark", delivery.churchName)
        assertEquals("Nakuru", delivery.district)
        assertEquals("Mounted on the east wall", delivery.installationNotes)
        // Saving enqueues the unique work delivery_sync_chain, which stays queued because the
        // executor drops it.
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("delivery_sync_chain").get().isNotEmpty())
        // The field mask lists changed fields under the server's names, here installation_notes.
        assertTrue(runBlocking { db.outboxDao().metadata("field-mask-delivery-$savedId") }!!.contains("installation_notes"))
    }

    @Test
    fun equipmentCountsFromTheStepperGoToTheOutbox() {
        server.create("church", churchFields("St. Paul"))
        val vm = viewModel()
        pickChurch(vm, "St. Paul")
        var saved = false
        vm.save { saved = true }
        awaitUntil { saved }
        val item = EquipmentItem(7, "Speaker", "Audio")
        val cache = mutableMapOf<Long?, String>()
        // Text that is not a number counts as 0, so + gives 1.
        CounterChangeAction("x", cache, item, vm, 1)()
        awaitUntil { vm.formState.value.equipmentQuantities[7L] == 1 }
        // The cached text "1" plus a step of 1 gives 2, which is also written back into the cache.
        CounterChangeAction("1", cache, item, vm, 1)()
        awaitUntil { vm.formState.value.equipmentQuantities[7L] == 2 }
        assertEquals("2", cache[7L])
        // Both changes share the key equipment-<formId>-7, so a single row remains, holding the
        // later quantity 2.
        val operation = runBlocking { db.outboxDao().pending() }.single { it.kind == "equipment" }
        assertEquals("equipment-${vm.formId}-7", operation.key)
        assertEquals(2, gson.fromJson(operation.payload, JsonObject::class.java).get("quantity").asInt)
    }

    @Test
    fun editingAServerDeliveryLoadsItsFields() {
        val church = server.create("church", churchFields("Grace Chapel"))
        val delivery = server.create("delivery", JsonObject().apply {
            addProperty("church_id", church.get("id").asLong)
            addProperty("delivered_by", "Peter")
            addProperty("installation_type", "moving_to_storage_after_service")
            addProperty("training_scope", "troubleshooting,storage_safety")
        })
        // A deliveryId in the saved state opens edit mode. The server's snake_case values map to
        // upper-case enum names, and the comma-separated training scope becomes a set.
        val vm = viewModel(SavedStateHandle(mapOf("deliveryId" to delivery.get("id").asString)))
        awaitUntil { vm.formState.value.isEditMode }
        val state = vm.formState.value
        assertEquals("Grace Chapel", state.churchName)
        assertEquals(delivery.get("id").asLong, state.remoteDeliveryId)
        assertEquals("Peter", state.deliveredBy)
        assertEquals("MOVING_TO_STORAGE_AFTER_SERVICE", state.installationType.name)
        assertEquals(setOf("TROUBLESHOOTING", "STORAGE_SAFETY"), state.trainingScope.map { it.name }.toSet())
    }

    /**
     * runExclusive just runs its block and refreshCounts does nothing. The other two members
     * throw, so any test reaching them fails.
     */
    private val unusedSync = object : SyncRepository {
        override fun observeSyncState(): Flow<SyncStatus> = throw UnsupportedOperationException()
        override suspend fun <T> runExclusive(block: suspend () -> T): T = block()
        override suspend fun refreshCounts() = Unit
        override suspend fun syncDelivery(deliveryId: String?): ApiResult = throw UnsupportedOperationException()
    }
}

/*
 * Builds the settings view model from the sync fixture's database, preferences, scheduler and
 * manager, with user id 7 stored. The tests cover archive export and restore, refused and allowed
 * database clearing, and storage measurement. A picked document is a content Uri whose input and
 * output streams the shadow content resolver routes to one cache file, so the import reads the zip
 * the export wrote. The view model is observed only through its state, which awaitState polls
 * while idling the main looper where its coroutines run.
 */
package sk.telmevex.deliverytracker.ui.settings

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import app.backup.ArchiveImporter
import app.delivery.AttachmentDraft
import app.delivery.Delivery
import app.delivery.SyncState
import app.session.SessionManager
import app.session.userIdKey
import app.sync.ApiKeyVerifier
import app.sync.SyncDependencies
import app.sync.SyncFixture
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import settings.continuations.SettingsUiState
import settings.continuations.ToggleRecoveryAction
import settings.continuations.UriPickHandler
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import java.io.File
import java.util.zip.ZipInputStream

/** The settings screen's backup and clear-database actions, on the graph's classes and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {
    private val fixture = SyncFixture()
    private val context = fixture.context
    private val db = fixture.db
    private val viewModel: SettingsViewModel

    init {
        // StatFs is shadowed, and registering both directories gives the storage measurement a
        // nonzero free space, which the third test waits for.
        ShadowStatFs.registerStats(context.filesDir, 100_000, 100_000, 100_000)
        ShadowStatFs.registerStats(context.cacheDir, 100_000, 100_000, 100_000)
        // The user id is removed again in tearDown, before the fixture closes.
        runBlocking { fixture.preferences.dataStore.edit { it[userIdKey] = 7L } }
        val sessions = SessionManager(fixture.preferences, ApiKeyVerifier(fixture.api), db, fixture.manager, fixture.scheduler)
        viewModel = SettingsViewModel(
            fixture.preferences, fixture.scheduler, fixture.churches, db, fixture.manager, sessions, context,
            fixture.mediaSettings, SyncDependencies(context, db, fixture.manager),
            ArchiveImporter(context, db, fixture.preferences, fixture.manager),
        )
    }

    @After
    fun tearDown() {
        runBlocking { fixture.preferences.dataStore.edit { it.remove(userIdKey) } }
        fixture.close()
    }

    @Test
    fun exportedArchiveIsPreviewedAndRestoredAfterTheDatabaseWasCleared() = runBlocking {
        // 3000 bytes in a repeating 0 to 255 pattern, so the restored copy can be compared byte
        // for byte.
        val original = File(context.filesDir, "media/p1.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000) { it.toByte() }) }
        val photo = AttachmentDraft("p1", "d1", null, original.path, "image/jpeg", "photo__p1.jpg", 3000, null, 0, SyncState.PENDING)
        fixture.deliveries.saveDelivery(fixture.delivery("d1", fixture.serverChurch("Grace Church")).copy(attachments = listOf(photo)))
        // Waits for the sync chain, so the delivery and its photo are synced before the export.
        fixture.awaitChain()

        // The document the user picks, as the content resolver hands it out.
        val file = File(context.cacheDir, "export.zip")
        val archive = Uri.parse("content://documents/export.zip")
        shadowOf(context.contentResolver).registerOutputStreamSupplier(archive) { file.outputStream() }
        shadowOf(context.contentResolver).registerInputStreamSupplier(archive) { file.inputStream() }
        // Index 0 handles the export pick; index 1 below handles the import.
        UriPickHandler(viewModel, 0)(archive)
        awaitState { it.message.startsWith("Recovery archive exported") }
        ZipInputStream(file.inputStream()).use { zip ->
            assertEquals("field-data.json", zip.nextEntry!!.name)
            val data = JsonParser.parseString(zip.readBytes().decodeToString()).asJsonObject
            // 12 is the schema version the migration test reaches.
            assertEquals(12, data.get("schema_version").asInt)
            // The original and the upload copy the sync made of it.
            assertEquals(2, data.getAsJsonArray("file_map").size())
        }

        // Everything is synced, so the database may be cleared; without a session no sync refills it.
        // The delivery list's observation of the deliveries learns of the clear.
        val listed = MutableStateFlow<List<Delivery>?>(null)
        val list = launch(Dispatchers.IO) { fixture.deliveries.observeDeliveries().collect { listed.value = it } }
        withTimeout(10_000) { listed.first { it?.size == 1 } }
        fixture.signIn(null)
        // true with index 2 asks for the database to be cleared; the second test calls the same
        // action and gets it refused.
        ToggleRecoveryAction(viewModel, mutableStateOf<Any?>(true), 2)()
        awaitState { it.message.startsWith("Local database cleared") }
        withTimeout(10_000) { listed.first { it?.isEmpty() == true } }
        list.cancel()
        // Cancelling queued sync work keeps anything from writing into the cleared database before
        // the import.
        fixture.scheduler.cancelSyncWork()
        assertNull(db.deliveryDao().getById("d1"))
        // With the original gone, the restored file can only come from the archive's bytes.
        original.delete()
        fixture.signIn(SyncFixture.KEY)

        UriPickHandler(viewModel, 1)(archive)
        val preview = awaitState { it.recoveryPreview != null }.recoveryPreview!!
        // One delivery, its one attachment, and two files: the original and the upload copy.
        assertEquals(listOf(1, 1, 2), listOf(preview.deliveries, preview.attachments, preview.files))
        assertTrue(preview.conflicts.isEmpty())
        // false with index 1 confirms the restore of the previewed archive.
        ToggleRecoveryAction(viewModel, mutableStateOf<Any?>(false), 1)()
        awaitState { it.message.startsWith("Archive restored") }

        assertEquals(SyncState.SYNCED, db.deliveryDao().getById("d1")!!.syncState)
        val restored = File(db.attachmentDao().getByDeliveryIdList("d1").single().localPath)
        // Restored media goes under media/recovered, not back to the original path.
        assertTrue(restored.path.startsWith(File(context.filesDir, "media/recovered").path))
        assertArrayEquals(ByteArray(3000) { it.toByte() }, restored.readBytes())
        // The preview is dropped once the restore finishes.
        assertNull(viewModel.state.value.recoveryPreview)
    }

    @Test
    fun clearingTheDatabaseIsRefusedWhileAnOperationWaitsForSync() = runBlocking {
        // A pending church_create is enough for the clear to be refused.
        db.outboxDao().put(PendingOperationEntity("church-create--5", "church_create", "{}", null, 1))
        ToggleRecoveryAction(viewModel, mutableStateOf<Any?>(true), 2)()
        awaitState { it.message.isNotEmpty() }
        assertEquals("Sync pending data before clearing the database.", viewModel.state.value.message)
        // The refused clear left the outbox row in place.
        assertEquals(1, db.outboxDao().pending().size)
    }

    @Test
    fun refreshingStorageKeepsAMessageThatLandsWhileItMeasures() {
        // Waiting for the first measurement makes the later wait on savedMediaBytes depend on the
        // refresh below.
        awaitState { it.storage.freeBytes > 0 }
        File(context.filesDir, "media/m.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(500)) }
        viewModel.refreshStorage()
        // Set while the refresh is still measuring. The refresh must update only the storage part
        // of the state, or this message would be lost.
        viewModel.state.value = viewModel.state.value.copy(message = "Device name saved")
        awaitState { it.storage.savedMediaBytes == 500L }
        assertEquals("Device name saved", viewModel.state.value.message)
    }

    /** Runs the main looper, where the view model's coroutines run, until [condition] holds. */
    private fun awaitState(condition: (SettingsUiState) -> Boolean): SettingsUiState {
        // A 30-second deadline; on expiry, check throws with the state it last saw.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition(viewModel.state.value)) {
            check(System.currentTimeMillis() < deadline) { "Settings state not reached: ${viewModel.state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.state.value
    }
}

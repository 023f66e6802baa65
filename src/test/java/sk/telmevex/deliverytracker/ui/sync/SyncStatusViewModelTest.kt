/*
 * Drives the sync status view model through one server-side field conflict, end to end. It seeds a
 * delivery on the server and changes it there. It then pushes a phone change based on an older
 * revision and checks the conflict that reaches the UI state. Finally it resolves the conflict
 * with the phone's value and reads the record back from the server. The view model and its monitor
 * are built from one SyncFixture, which is closed after each test.
 */
package sk.telmevex.deliverytracker.ui.sync

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.sync.SyncFixture
import app.sync.SyncStatusMonitor
import app.syncstatus.ResolveConflictBlock
import app.syncstatus.SyncStatusUiState
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Server field conflicts on the sync status screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncStatusViewModelTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh fixture and view
     * model.
     */
    private val fixture = SyncFixture()
    private val viewModel = SyncStatusViewModel(
        fixture.manager, fixture.scheduler, SyncStatusMonitor(fixture.db, fixture.manager, fixture.gson), fixture.churches,
        fixture.fieldSync,
    )

    /**
     * Runs even when an assertion fails, so the fixture is always released.
     */
    @After
    fun tearDown() = fixture.close()

    @Test
    fun fieldConflictIsLoadedAndResolvedWithThePickedValues() = runBlocking {
        // Another device changed the report after this phone's edit was based on revision 1.
        val server = fixture.server
        // The delivery refers to a church made on the server first; the new record's id is read
        // from the create response.
        val id = server.create("delivery", JsonObject().apply { addProperty("church_id", fixture.serverChurch("Grace Church")) })
            .get("id").asLong
        server.update("delivery", id, JsonObject().apply { addProperty("installation_notes", "server notes") })
        // Same field as the server edit, with a different value and the stale base revision, which
        // is what makes this a conflict rather than a plain update.
        fixture.api.pushFieldChange(JsonObject().apply {
            addProperty("type", "delivery")
            addProperty("id", id)
            addProperty("base_revision", 1)
            add("changes", JsonObject().apply { addProperty("installation_notes", "phone notes") })
        })

        // The refresh only starts work on the main looper, so the state is polled instead of read
        // at once.
        viewModel.refreshVersionConflicts()
        // single() also fails if more than one conflict appears.
        val conflict = awaitState { it.conflicts.isNotEmpty() }.conflicts.single()
        assertEquals("delivery", conflict.name)
        assertEquals("server notes", conflict.serverValues["installation_notes"])
        assertEquals("phone notes", conflict.proposedValues["installation_notes"])

        // As the dialog's resolve button sends the field choices.
        viewModel.viewModelScope.launch(block = ResolveConflictBlock(viewModel, conflict, mapOf("installation_notes" to "proposed")))
        // An empty list shows the conflict was removed once resolved.
        awaitState { it.conflicts.isEmpty() }
        // Read back through the API rather than local state, so this checks what the server
        // stored.
        val remote = fixture.api.fetchDeliveries().body()!!.asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }.single { it.get("id").asLong == id }
        assertEquals("phone notes", remote.get("installation_notes").asString)
        assertEquals(null, viewModel.state.value.error)
    }

    /** Runs the main looper, where the view model's coroutines run, until [condition] holds. */
    private fun awaitState(condition: (SyncStatusUiState) -> Boolean): SyncStatusUiState {
        // The deadline bounds the loop; check throws with the last state seen.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition(viewModel.state.value)) {
            check(System.currentTimeMillis() < deadline) { "Sync status state not reached: ${viewModel.state.value}" }
            // idle() runs the tasks queued on the main looper, and the sleep leaves time for work
            // done elsewhere to post its results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.state.value
    }
}

/*
 * Drives the detail view model's version loading against a server holding one delivery with 52
 * revisions, and against an id the server never created. The first load passes no cursor and takes
 * the newest page. A second load passes the oldest revision shown and appends what lies below it.
 * Each LoadVersionsCoroutine is invoked on the test's runBlocking scope, and its result is read
 * from the model's uiState once invoke returns.
 */
package sk.telmevex.deliverytracker.ui.deliverydetail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.delivery2.LoadVersionsCoroutine
import app.sync.ChurchLeaderRepository
import app.sync.EquipmentQuantityRepository
import app.sync.EquipmentRepository
import app.sync.SyncFixture
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The detail's "Server versions" pages read from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryVersionsTest {
    private val fixture = SyncFixture()
    private val db = fixture.db
    /**
     * Built from the fixture's database, repositories and api, with an empty saved state, so no
     * delivery is preselected.
     */
    private val model = DeliveryDetailViewModel(
        SavedStateHandle(), fixture.deliveries,
        ChurchLeaderRepository(fixture.api, db.churchLeaderDao(), db, fixture.scheduler, fixture.gson),
        EquipmentRepository(
            fixture.api, db.equipmentItemDao(), db.deliveryItemQuantityCacheDao(), db, fixture.scheduler, fixture.gson,
            EquipmentQuantityRepository(db, fixture.scheduler, fixture.gson),
        ),
        fixture.api,
    )

    @After
    fun tearDown() = fixture.close()

    @Test
    fun olderVersionsFollowTheFirstPageUntilRevisionOne() = runBlocking {
        // 52 saved revisions: the server answers 50 at a time, newest first.
        val church = fixture.serverChurch("Grace Church")
        // Creation is revision 1, and each of the 51 updates below adds one, giving revisions 1 to
        // 52.
        val id = fixture.server.create("delivery", JsonObject().apply { addProperty("church_id", church) }).get("id").asLong
        for (n in 2..52) fixture.server.update("delivery", id, JsonObject().apply { addProperty("notes", "edit $n") })

        LoadVersionsCoroutine(model, id, null, false).invoke(this)
        val first = model.uiState.value
        // A page of 50, newest first, runs from 52 down to 3 and leaves 2 and 1 for the next page.
        assertEquals((52L downTo 3L).toList(), first.versions.map { it.revision })
        assertTrue(first.hasMoreVersions)
        assertTrue(first.versions.all { it.changedAt.isNotEmpty() })

        // Starting below the last revision shown, 3, with append set, adds 2 and 1: 52 entries in
        // all and no further page.
        LoadVersionsCoroutine(model, id, first.versions.last().revision, true).invoke(this)
        val all = model.uiState.value
        assertEquals((52L downTo 1L).toList(), all.versions.map { it.revision })
        assertFalse(all.hasMoreVersions)
        assertEquals(null, all.versionsError)
    }

    @Test
    fun aDeliveryTheServerDoesNotKnowShowsTheError() = runBlocking {
        // Id 999 was never created, so the server answers 404, which the error text quotes, and
        // loading ends with no versions.
        LoadVersionsCoroutine(model, 999, null, false).invoke(this)
        val state = model.uiState.value
        assertEquals("Server versions could not be loaded (404).", state.versionsError)
        assertTrue(state.versions.isEmpty())
        assertFalse(state.isLoadingVersions)
    }
}

/*
 * Runs three data access objects against an in-memory Room database that each test gets fresh and
 * closes afterwards: deliveries with their observed flow and sync marking, the pending-operation
 * outbox with its metadata table, and the equipment quantity cache. Each test writes rows,
 * sometimes under repeated keys, and then reads them back. This shows which write wins and which
 * rows a conditional update or delete touches.
 */
package sk.telmevex.deliverytracker.data.local

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.delivery.SyncState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(),
        DeliveryDatabase::class.java,
    ).build()

    @After
    fun close() = db.close()

    @Test
    fun savedDeliveryIsReadBackAndItsFlowEmitsTheChange() = runBlocking {
        val dao = db.deliveryDao()
        val delivery = delivery("d1")
        dao.insert(delivery)
        assertEquals(delivery, dao.getById("d1"))

        val emitted = Channel<DeliveryEntity?>(Channel.UNLIMITED)
        // The collector runs on the IO dispatcher so that the Room flow can emit while
        // runBlocking's thread waits on the channel. The unlimited channel never suspends send, so
        // no emission is lost between the receives below.
        val collector = launch(Dispatchers.IO) { dao.getByIdFlow("d1").collect { emitted.send(it) } }
        // The first emission is the row as inserted, still PENDING from the helper.
        assertEquals(SyncState.PENDING, withTimeout(5_000) { emitted.receive() }?.syncState)
        // A second insert of the same localId updates the row instead of failing.
        dao.insert(delivery.copy(churchName = "Grace Church", updatedAtLocal = 2))
        assertEquals("Grace Church", withTimeout(5_000) { emitted.receive() }?.churchName)
        // markSynced is ignored for a stale updatedAtLocal and applies for the current one.
        dao.markSynced("d1", 1)
        dao.markSynced("d1", 2)
        // Only one more emission is awaited, and it must already be SYNCED, which fits the stale
        // call at revision 1 leaving the row as it was.
        assertEquals(SyncState.SYNCED, withTimeout(5_000) { emitted.receive() }?.syncState)
        collector.cancel()
        // Once the only delivery is synced, none counts as pending.
        assertEquals(0, dao.getPendingSyncCount())
    }

    @Test
    fun outboxCompletesAndFailsOnlyTheGivenRevision() = runBlocking {
        val outbox = db.outboxDao()
        outbox.put(PendingOperationEntity("church-1", "church_create", "{}", null, 1))
        outbox.put(PendingOperationEntity("equipment-d1-3", "equipment", "{\"quantity\":1}", "d1", 1))
        // Same key as the previous put, so this row replaces the revision 1 row. Completing
        // revision 1 below therefore removes nothing.
        outbox.put(PendingOperationEntity("equipment-d1-3", "equipment", "{\"quantity\":2}", "d1", 2))
        // church-1 is completed at its own revision 1 and is gone from pending().
        outbox.complete("church-1", 1)
        outbox.complete("equipment-d1-3", 1)
        // fail keeps the row and stores the message, which the expected entity carries as its
        // sixth argument.
        outbox.fail("equipment-d1-3", 2, "HTTP 500")
        assertEquals(
            listOf(PendingOperationEntity("equipment-d1-3", "equipment", "{\"quantity\":2}", "d1", 2, "HTTP 500")),
            outbox.pending(),
        )

        // In the pattern below, % is a wildcard for any suffix, so only the deferred key matches
        // and the two cursor writes do not.
        outbox.putMetadata(SyncMetadataEntity("field-deferred-delivery-7", "{}"))
        outbox.putMetadata(SyncMetadataEntity("field-sync-cursor", "1"))
        // The second put under the same key replaces "1", so metadata reads "2".
        outbox.putMetadata(SyncMetadataEntity("field-sync-cursor", "2"))
        assertEquals(listOf(SyncMetadataEntity("field-deferred-delivery-7", "{}")), outbox.metadataMatching("field-deferred-%"))
        assertEquals("2", outbox.metadata("field-sync-cursor"))
        outbox.removeMetadata("field-sync-cursor")
        assertNull(outbox.metadata("field-sync-cursor"))
    }

    @Test
    fun quantitiesCacheIsKeptPerRemoteDeliveryAndItem() = runBlocking {
        val cache = db.deliveryItemQuantityCacheDao()
        cache.insertAll(
            listOf(
                DeliveryItemQuantityCacheEntity(10, null, 1, 3),
                DeliveryItemQuantityCacheEntity(10, 5, 2, 4),
                DeliveryItemQuantityCacheEntity(11, null, 1, 9),
            )
        )
        // Same remote delivery 10 and item 1 as the first row, so this replaces (10, null, 1, 3)
        // even though the second field differs. That makes the key the first and third fields.
        cache.insert(DeliveryItemQuantityCacheEntity(10, 6, 1, 8))
        assertEquals(
            setOf(DeliveryItemQuantityCacheEntity(10, 6, 1, 8), DeliveryItemQuantityCacheEntity(10, 5, 2, 4)),
            cache.getByDeliveryId(10).toSet(),
        )
        // Only rows of delivery 10 go, and the single row of delivery 11 is kept.
        cache.deleteByDeliveryId(10)
        assertEquals(emptyList<DeliveryItemQuantityCacheEntity>(), cache.getByDeliveryId(10))
        assertEquals(1, cache.getByDeliveryId(11).size)
    }

    /**
     * A PENDING delivery for the church "Church", with most optional fields null, used as the base
     * that the first test copies.
     */
    private fun delivery(localId: String) = DeliveryEntity(
        localId, null, "Church", 4, null, "Town", "District", "Country", null, null, 30, "Tech",
        1_000, null, null, null, null, null, null, null, null, true, null, SyncState.PENDING, null,
        1, 1, "device",
    )
}

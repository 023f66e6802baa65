/*
 * Builds a database file at schema version 9 by creating every current table and then dropping the
 * columns that three migrations add. It fills that file with one row in each of three tables,
 * closes it and reopens it through Room with the migrations. The assertions check that the old
 * rows survive and that each added column reads back with its default: null for the gps status and
 * the last error, and an empty string for the leader's email. The file name must match in both
 * builders, because Room upgrades the very file the framework helper left behind.
 */
package sk.telmevex.deliverytracker.data.local

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.backup.DatabaseMigrations
import app.backup.DeliveryDatabaseOpenDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseMigrationsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun version9FileOpensThroughTheMigrationsWithItsRows() = runBlocking {
        // Version 9 is version 12 without the columns that the three migrations add.
        val old = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name("delivery_database")
                .callback(object : SupportSQLiteOpenHelper.Callback(9) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // Creating the current tables and then removing columns gives the version
                        // 9 shape without a separate table script.
                        DeliveryDatabaseOpenDelegate(DeliveryDatabase_Impl()).createAllTables(db)
                        listOf("gpsAccuracyMeters", "gpsCapturedAt", "gpsStatus").forEach {
                            db.execSQL("ALTER TABLE deliveries DROP COLUMN $it")
                        }
                        listOf("gpsLatitude", "gpsLongitude", "gpsAccuracyMeters", "gpsCapturedAt", "gpsStatus", "capturedAt").forEach {
                            db.execSQL("ALTER TABLE attachments DROP COLUMN $it")
                        }
                        db.execSQL("ALTER TABLE church_leaders DROP COLUMN email")
                        db.execSQL("ALTER TABLE pending_operations DROP COLUMN lastError")
                    }

                    // The helper is only ever opened at version 9, so it has nothing to upgrade;
                    // the upgrade is Room's job below.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                })
                .build()
        )
        // Opening the writable database runs onCreate on the fresh file, so the tables exist
        // before these inserts.
        old.writableDatabase.apply {
            execSQL("INSERT INTO deliveries (localId, churchName, city, district, country, deliveredBy, deliveredAt, syncState, createdAtLocal, updatedAtLocal, deviceId) VALUES ('d1', 'Church', 'Town', 'District', 'Country', 'Tech', 5, 'SYNCED', 1, 1, 'device')")
            execSQL("INSERT INTO church_leaders (id, fullName, phone, position, churchId, churchName) VALUES (3, 'Ann', '+421', 'Pastor', 4, 'Church')")
            execSQL("INSERT INTO pending_operations (`key`, kind, payload, revision) VALUES ('church-4', 'church_create', '{}', 7)")
        }
        // Closing releases the file before Room opens it under the same name.
        old.close()

        // Room opens the file lazily, so the three migrations run in order at the first query
        // below.
        val db = Room.databaseBuilder(context, DeliveryDatabase::class.java, "delivery_database")
            .addMigrations(DatabaseMigrations.initialMigration, DatabaseMigrations.intermediateMigration, DatabaseMigrations.latestMigration)
            .build()
        val delivery = db.deliveryDao().getById("d1")!!
        assertEquals("Church", delivery.churchName)
        assertNull(delivery.gpsStatus)
        // The leader row predates the email column and reads back with an empty string, not null.
        assertEquals("", db.churchLeaderDao().getAll().single().email)
        assertNull(db.outboxDao().pending().single().lastError)
        db.close()
    }
}

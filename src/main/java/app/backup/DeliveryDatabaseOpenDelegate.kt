/*
 * Defines version 12 of the delivery database for Room's open helper. createAllTables issues the
 * CREATE statements and writes the identity row, dropAllTables removes the tables named in TABLES,
 * and onValidateSchema reads each table back with TableInfo and compares it with expectedTables.
 * createAllTables, TABLES and expectedTables all restate one schema and must agree column for
 * column. The migrations in DatabaseMigrations must bring an older file to that same shape, or
 * validation fails. onOpen switches SQLite foreign keys on before it hands the connection to
 * DeliveryDatabase.
 */
package app.backup

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/**
 * Schema of version 12 of the delivery database: creates, drops and validates the ten tables that
 * the DAOs use. The identity hash written here is the one DeliveryDatabase_Impl checks on open.
 */
class DeliveryDatabaseOpenDelegate(
    private val database: DeliveryDatabase,
) : RoomOpenHelper.Delegate(12) {
    /**
     * Room calls this for a brand-new file and again after dropAllTables during a destructive
     * rebuild. IF NOT EXISTS turns each statement into a no-op for a table that is already there.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // The last three columns, gpsAccuracyMeters, gpsCapturedAt and gpsStatus, are the ones the
        // 11-to-12 migration appends with ALTER TABLE. A fresh table and a migrated one therefore
        // list the same columns in the same order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deliveries` (`localId` TEXT NOT NULL, `remoteId` INTEGER, `churchName` TEXT NOT NULL, `churchId` INTEGER, `gpsLocationText` TEXT, `city` TEXT NOT NULL, `district` TEXT NOT NULL, `country` TEXT NOT NULL, `gpsLatitude` REAL, `gpsLongitude` REAL, `churchMembersCount` INTEGER, `deliveredBy` TEXT NOT NULL, `deliveredAt` INTEGER NOT NULL, `notesText` TEXT, `installationType` TEXT, `operationalStatus` TEXT, `installationNotes` TEXT, `trainingScope` TEXT, `trainingStatus` TEXT, `storageOptions` TEXT, `securityNotes` TEXT, `instructionProvided` INTEGER, `notesAudioLocalPath` TEXT, `syncState` TEXT NOT NULL, `lastSyncError` TEXT, `createdAtLocal` INTEGER NOT NULL, `updatedAtLocal` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `gpsAccuracyMeters` REAL, `gpsCapturedAt` INTEGER, `gpsStatus` TEXT, PRIMARY KEY(`localId`))")
        // The foreign key, with its CASCADE delete and NO ACTION update, and the index created
        // next are the only constraints here beyond primary keys. expectedTables declares them
        // with the same table, columns, actions and index name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `delivery_items` (`localId` TEXT NOT NULL, `deliveryLocalId` TEXT NOT NULL, `remoteId` INTEGER, `itemName` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `condition` TEXT NOT NULL, `notes` TEXT, `syncState` TEXT NOT NULL, PRIMARY KEY(`localId`), FOREIGN KEY(`deliveryLocalId`) REFERENCES `deliveries`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_delivery_items_deliveryLocalId` ON `delivery_items` (`deliveryLocalId`)")
        // Attachments, like audio_answers, carry a deliveryLocalId but no foreign key, so removing
        // a delivery leaves their rows in place unless other code deletes them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`localId` TEXT NOT NULL, `deliveryLocalId` TEXT NOT NULL, `remoteId` INTEGER, `localPath` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `checksum` TEXT, `uploadProgress` INTEGER NOT NULL, `syncState` TEXT NOT NULL, `gpsLatitude` REAL, `gpsLongitude` REAL, `gpsAccuracyMeters` REAL, `gpsCapturedAt` INTEGER, `gpsStatus` TEXT, `capturedAt` INTEGER, PRIMARY KEY(`localId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio_answers` (`localId` TEXT NOT NULL, `deliveryLocalId` TEXT NOT NULL, `remoteId` INTEGER, `fieldName` TEXT NOT NULL, `localPath` TEXT NOT NULL, `durationMs` INTEGER NOT NULL, `transcription` TEXT, `transcriptionStatus` TEXT NOT NULL, `syncState` TEXT NOT NULL, PRIMARY KEY(`localId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `churches` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `district` TEXT NOT NULL, `membersNumber` INTEGER, PRIMARY KEY(`id`))")
        // Email is NOT NULL with no default here. Rows that came through the 10-to-11 migration
        // got the empty string from the DEFAULT of that ALTER TABLE.
        db.execSQL("CREATE TABLE IF NOT EXISTS `church_leaders` (`id` INTEGER NOT NULL, `fullName` TEXT NOT NULL, `phone` TEXT NOT NULL, `position` TEXT NOT NULL, `churchId` INTEGER NOT NULL, `churchName` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `equipment_items` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The composite key allows one row per remoteDeliveryId and itemId pair, so a second row
        // for the same item of the same remote delivery collides on the key. deliveryItemId may be
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `delivery_item_quantities_cache` (`remoteDeliveryId` INTEGER NOT NULL, `deliveryItemId` INTEGER, `itemId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`remoteDeliveryId`, `itemId`))")
        // lastError is the column the 9-to-10 migration appends, and it stays last so fresh and
        // migrated tables agree.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_operations` (`key` TEXT NOT NULL, `kind` TEXT NOT NULL, `payload` TEXT NOT NULL, `deliveryLocalId` TEXT, `revision` INTEGER NOT NULL, `lastError` TEXT, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_metadata` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, so running creation
        // again overwrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77b0b3bebef85a71b25b5c3b7e7035f6')")
    }

    /**
     * Only the tables listed in TABLES are dropped; room_master_table stays, and createAllTables
     * rewrites its row. A table added to createAllTables but not to TABLES would survive a
     * destructive rebuild.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    /**
     * Nothing extra is needed on first creation, because createAllTables already made the tables
     * and the identity row.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // delivery_items cascades on the delete of its delivery, which SQLite does only with
        // foreign keys on.
        db.execSQL("PRAGMA foreign_keys = ON")
        database.onDatabaseOpened(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Room's helper removes any FTS content-sync triggers before the migration steps run. No
        // table here is an FTS table, so it usually finds nothing to drop.
        dropFtsSyncTriggers(db)
    }

    /**
     * Nothing runs after the migrations; onValidateSchema checks their result.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    /** Runs after a migration: every table must then match what createAllTables makes. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Tables are checked in the order of expectedTables, and the first mismatch ends the
        // check. The message therefore names only that table and prints both the expected and the
        // found TableInfo.
        for (expected in expectedTables()) {
            val found = TableInfo.read(db, expected.name)
            if (expected != found) {
                // A false result makes Room's open helper throw, so the app cannot use a database
                // whose migration left a table in a different shape.
                return RoomOpenHelper.ValidationResult(
                    false,
                    "${expected.name}.\n Expected:\n$expected\n Found:\n$found",
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * The fourth argument of column is the column's place in the primary key. localId gets 1, and
     * delivery_item_quantities_cache gives remoteDeliveryId 1 and itemId 2 to match PRIMARY
     * KEY(remoteDeliveryId, itemId). delivery_items is built directly because it alone has a
     * foreign key and an index; table() leaves both sets empty.
     */
    private fun expectedTables(): List<TableInfo> = listOf(
        table(
            "deliveries",
            column("localId", "TEXT", true, 1), column("remoteId", "INTEGER"),
            column("churchName", "TEXT", true), column("churchId", "INTEGER"),
            column("gpsLocationText", "TEXT"), column("city", "TEXT", true),
            column("district", "TEXT", true), column("country", "TEXT", true),
            column("gpsLatitude", "REAL"), column("gpsLongitude", "REAL"),
            column("churchMembersCount", "INTEGER"), column("deliveredBy", "TEXT", true),
            column("deliveredAt", "INTEGER", true), column("notesText", "TEXT"),
            column("installationType", "TEXT"), column("operationalStatus", "TEXT"),
            column("installationNotes", "TEXT"), column("trainingScope", "TEXT"),
            column("trainingStatus", "TEXT"), column("storageOptions", "TEXT"),
            column("securityNotes", "TEXT"), column("instructionProvided", "INTEGER"),
            column("notesAudioLocalPath", "TEXT"), column("syncState", "TEXT", true),
            column("lastSyncError", "TEXT"), column("createdAtLocal", "INTEGER", true),
            column("updatedAtLocal", "INTEGER", true), column("deviceId", "TEXT", true),
            column("gpsAccuracyMeters", "REAL"), column("gpsCapturedAt", "INTEGER"),
            column("gpsStatus", "TEXT"),
        ),
        TableInfo(
            "delivery_items",
            mapOf(
                column("localId", "TEXT", true, 1), column("deliveryLocalId", "TEXT", true),
                column("remoteId", "INTEGER"), column("itemName", "TEXT", true),
                column("quantity", "INTEGER", true), column("condition", "TEXT", true),
                column("notes", "TEXT"), column("syncState", "TEXT", true),
            ),
            setOf(TableInfo.ForeignKey("deliveries", "CASCADE", "NO ACTION", listOf("deliveryLocalId"), listOf("localId"))),
            setOf(TableInfo.Index("index_delivery_items_deliveryLocalId", false, listOf("deliveryLocalId"), listOf("ASC"))),
        ),
        table(
            "attachments",
            column("localId", "TEXT", true, 1), column("deliveryLocalId", "TEXT", true),
            column("remoteId", "INTEGER"), column("localPath", "TEXT", true),
            column("mimeType", "TEXT", true), column("fileName", "TEXT", true),
            column("fileSize", "INTEGER", true), column("checksum", "TEXT"),
            column("uploadProgress", "INTEGER", true), column("syncState", "TEXT", true),
            column("gpsLatitude", "REAL"), column("gpsLongitude", "REAL"),
            column("gpsAccuracyMeters", "REAL"), column("gpsCapturedAt", "INTEGER"),
            column("gpsStatus", "TEXT"), column("capturedAt", "INTEGER"),
        ),
        table(
            "audio_answers",
            column("localId", "TEXT", true, 1), column("deliveryLocalId", "TEXT", true),
            column("remoteId", "INTEGER"), column("fieldName", "TEXT", true),
            column("localPath", "TEXT", true), column("durationMs", "INTEGER", true),
            column("transcription", "TEXT"), column("transcriptionStatus", "TEXT", true),
            column("syncState", "TEXT", true),
        ),
        table(
            "churches",
            column("id", "INTEGER", true, 1), column("name", "TEXT", true),
            column("city", "TEXT", true), column("country", "TEXT", true),
            column("district", "TEXT", true), column("membersNumber", "INTEGER"),
        ),
        table(
            "church_leaders",
            column("id", "INTEGER", true, 1), column("fullName", "TEXT", true),
            column("phone", "TEXT", true), column("position", "TEXT", true),
            column("churchId", "INTEGER", true), column("churchName", "TEXT", true),
            column("email", "TEXT", true),
        ),
        table(
            "equipment_items",
            column("id", "INTEGER", true, 1), column("name", "TEXT", true), column("category", "TEXT", true),
        ),
        table(
            "delivery_item_quantities_cache",
            column("remoteDeliveryId", "INTEGER", true, 1), column("deliveryItemId", "INTEGER"),
            column("itemId", "INTEGER", true, 2), column("quantity", "INTEGER", true),
        ),
        table(
            "pending_operations",
            column("key", "TEXT", true, 1), column("kind", "TEXT", true),
            column("payload", "TEXT", true), column("deliveryLocalId", "TEXT"),
            column("revision", "INTEGER", true), column("lastError", "TEXT"),
        ),
        table("sync_metadata", column("key", "TEXT", true, 1), column("value", "TEXT", true)),
    )

    /**
     * mapOf keys each column by its name, so a repeated name would keep only the last Pair.
     */
    private fun table(name: String, vararg columns: Pair<String, TableInfo.Column>) =
        TableInfo(name, mapOf(*columns), emptySet(), emptySet())

    /**
     * notNull defaults to false, and primaryKeyPosition defaults to 0, which puts the column
     * outside the key. The default value is left null and the origin is CREATED_FROM_ENTITY.
     */
    private fun column(name: String, type: String, notNull: Boolean = false, primaryKeyPosition: Int = 0) =
        name to TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)

    private companion object {
        // Names every table that createAllTables makes, except room_master_table, in creation
        // order, and dropAllTables drops them in this order.
        val TABLES = listOf(
            "deliveries", "delivery_items", "attachments", "audio_answers", "churches",
            "church_leaders", "equipment_items", "delivery_item_quantities_cache",
            "pending_operations", "sync_metadata",
        )
    }
}

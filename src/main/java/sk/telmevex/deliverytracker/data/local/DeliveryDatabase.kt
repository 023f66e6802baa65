/*
 * Declares the Room database over ten entity tables at schema version 12 and exposes nine DAO
 * accessors. outboxDao serves two of the tables: the pending operations and the sync metadata.
 * onDatabaseOpened must run once the connection is open, before observers rely on change
 * notifications.
 */
package sk.telmevex.deliverytracker.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import sk.telmevex.deliverytracker.data.local.dao.AttachmentDao
import sk.telmevex.deliverytracker.data.local.dao.AudioAnswerDao
import sk.telmevex.deliverytracker.data.local.dao.ChurchDao
import sk.telmevex.deliverytracker.data.local.dao.ChurchLeaderDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemQuantityCacheDao
import sk.telmevex.deliverytracker.data.local.dao.EquipmentItemDao
import sk.telmevex.deliverytracker.data.local.dao.OutboxDao
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity
import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity
import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity
import sk.telmevex.deliverytracker.data.local.entity.EquipmentItemEntity
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity

/**
 * The app's Room database, file "delivery_database". DeliveryDatabase_Impl builds the DAOs and
 * app.backup.DeliveryDatabaseOpenDelegate holds the schema; the migrations that lead up to
 * version 12 are in app.backup.DatabaseMigrations.
 */
@Database(
    entities = [
        DeliveryEntity::class,
        DeliveryItemEntity::class,
        AttachmentEntity::class,
        AudioAnswerEntity::class,
        ChurchEntity::class,
        ChurchLeaderEntity::class,
        EquipmentItemEntity::class,
        DeliveryItemQuantityCacheEntity::class,
        PendingOperationEntity::class,
        SyncMetadataEntity::class,
    ],
    version = 12,
    exportSchema = false,
)
/**
 * Raising the version needs a migration to the new number; otherwise Room will not open an
 * existing file of an older version unless destructive fallback is allowed. With exportSchema
 * false, no schema files are written to check migrations against.
 */
abstract class DeliveryDatabase : RoomDatabase() {
    /**
     * A single DAO covers both the outbox queue and the sync key-value store, so callers get both
     * from here.
     */
    abstract fun outboxDao(): OutboxDao

    abstract fun deliveryDao(): DeliveryDao

    /**
     * Lines here are keyed by the delivery's local string id, which exists before the server
     * assigns one.
     */
    abstract fun deliveryItemDao(): DeliveryItemDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun audioAnswerDao(): AudioAnswerDao

    /**
     * Churches are keyed by the server's numeric id, unlike deliveries, which have local ids.
     */
    abstract fun churchDao(): ChurchDao

    abstract fun churchLeaderDao(): ChurchLeaderDao

    abstract fun equipmentItemDao(): EquipmentItemDao

    /**
     * This cache is keyed by remote delivery id, so it holds only deliveries the server already
     * knows, while deliveryItemDao holds local lines.
     */
    abstract fun deliveryItemQuantityCacheDao(): DeliveryItemQuantityCacheDao

    /**
     * Called by the open delegate once the file is open: keeps the connection and starts the
     * invalidation tracker, without which Flow queries never see a change.
     */
    internal fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        // The connection is stored first, so the tracker starts against the same database that DAO
        // queries use.
        internalInitInvalidationTracker(db)
    }
}

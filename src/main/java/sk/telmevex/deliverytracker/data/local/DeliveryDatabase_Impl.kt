/*
 * Provides the concrete Room database over ten tables, handing out one DAO object per DAO
 * interface and wiring in schema checks, change tracking and table wiping. Each DAO accessor first
 * reads its volatile field and takes the database's own lock only while that field is still null,
 * so concurrent first calls end up sharing a single instance that every later call reuses. Each
 * DAO is built with this database as its only constructor argument. createOpenHelper builds the
 * SQLite helper through the configuration's factory, and createInvalidationTracker names the
 * tables whose changes Room reports. clearAllTables empties all ten tables in one transaction,
 * then checkpoints the write-ahead log and, when possible, compacts the file.
 */
package sk.telmevex.deliverytracker.data.local

import outbox.DeliveryLocalDao
import app.backup.DeliveryDatabaseOpenDelegate
import app.data.attachment.AttachmentDaoImpl
import app.data.attachment.AudioAnswerDaoImpl
import app.data.attachment.ChurchDaoImpl
import app.data.attachment.ChurchLeaderDaoImpl
import app.data.attachment.DeliveryDaoImpl
import app.data.attachment.DeliveryItemDaoImpl
import app.data.attachment.DeliveryItemQuantityCacheDaoImpl
import app.data.attachment.EquipmentItemDaoImpl

import android.content.Context

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Collections

import sk.telmevex.deliverytracker.data.local.dao.AttachmentDao
import sk.telmevex.deliverytracker.data.local.dao.AudioAnswerDao
import sk.telmevex.deliverytracker.data.local.dao.ChurchDao
import sk.telmevex.deliverytracker.data.local.dao.ChurchLeaderDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemQuantityCacheDao
import sk.telmevex.deliverytracker.data.local.dao.EquipmentItemDao
import sk.telmevex.deliverytracker.data.local.dao.OutboxDao

/**
 * Every DAO field below starts null and is filled at most once by its accessor under the lock on
 * this instance.
 */
class DeliveryDatabase_Impl : DeliveryDatabase() {
    @Volatile
    @JvmField
    var _outboxDao: DeliveryLocalDao? = null

    @Volatile
    @JvmField
    var _deliveryDao: DeliveryDaoImpl? = null

    @Volatile
    @JvmField
    var _deliveryItemDao: DeliveryItemDaoImpl? = null

    @Volatile
    @JvmField
    var _attachmentDao: AttachmentDaoImpl? = null

    @Volatile
    @JvmField
    var _audioAnswerDao: AudioAnswerDaoImpl? = null

    @Volatile
    @JvmField
    var _churchDao: ChurchDaoImpl? = null

    @Volatile
    @JvmField
    var _churchLeaderDao: ChurchLeaderDaoImpl? = null

    @Volatile
    @JvmField
    var _equipmentItemDao: EquipmentItemDaoImpl? = null

    @Volatile
    @JvmField
    var _deliveryItemQuantityCacheDao: DeliveryItemQuantityCacheDaoImpl? = null

    /**
     * All nine accessors follow the same double-checked pattern, so any new DAO accessor should
     * copy it exactly.
     */
    override fun outboxDao(): OutboxDao {
        // Fast path: once the DAO exists, it is returned without locking.
        _outboxDao?.let { return it }
        synchronized(this) {
            // The field is read again under the lock because another thread may have created the
            // DAO between the unlocked check and acquiring the lock. Without this second check,
            // two instances could be built.
            var dao = _outboxDao
            if (dao == null) {
                dao = DeliveryLocalDao(this)
                _outboxDao = dao
            }
            return dao
        }
    }

    override fun deliveryDao(): DeliveryDao {
        _deliveryDao?.let { return it }
        synchronized(this) {
            var dao = _deliveryDao
            if (dao == null) {
                dao = DeliveryDaoImpl(this)
                _deliveryDao = dao
            }
            return dao
        }
    }

    override fun deliveryItemDao(): DeliveryItemDao {
        _deliveryItemDao?.let { return it }
        synchronized(this) {
            var dao = _deliveryItemDao
            if (dao == null) {
                dao = DeliveryItemDaoImpl(this)
                _deliveryItemDao = dao
            }
            return dao
        }
    }

    override fun attachmentDao(): AttachmentDao {
        _attachmentDao?.let { return it }
        synchronized(this) {
            var dao = _attachmentDao
            if (dao == null) {
                dao = AttachmentDaoImpl(this)
                _attachmentDao = dao
            }
            return dao
        }
    }

    override fun audioAnswerDao(): AudioAnswerDao {
        _audioAnswerDao?.let { return it }
        synchronized(this) {
            var dao = _audioAnswerDao
            if (dao == null) {
                dao = AudioAnswerDaoImpl(this)
                _audioAnswerDao = dao
            }
            return dao
        }
    }

    override fun churchDao(): ChurchDao {
        _churchDao?.let { return it }
        synchronized(this) {
            var dao = _churchDao
            if (dao == null) {
                dao = ChurchDaoImpl(this)
                _churchDao = dao
            }
            return dao
        }
    }

    override fun churchLeaderDao(): ChurchLeaderDao {
        _churchLeaderDao?.let { return it }
        synchronized(this) {
            var dao = _churchLeaderDao
            if (dao == null) {
                dao = ChurchLeaderDaoImpl(this)
                _churchLeaderDao = dao
            }
            return dao
        }
    }

    override fun equipmentItemDao(): EquipmentItemDao {
        _equipmentItemDao?.let { return it }
        synchronized(this) {
            var dao = _equipmentItemDao
            if (dao == null) {
                dao = EquipmentItemDaoImpl(this)
                _equipmentItemDao = dao
            }
            return dao
        }
    }

    override fun deliveryItemQuantityCacheDao(): DeliveryItemQuantityCacheDao {
        _deliveryItemQuantityCacheDao?.let { return it }
        synchronized(this) {
            var dao = _deliveryItemQuantityCacheDao
            if (dao == null) {
                dao = DeliveryItemQuantityCacheDaoImpl(this)
                _deliveryItemQuantityCacheDao = dao
            }
            return dao
        }
    }

    override fun clearAllTables() {
        // Wiping every table does blocking disk work, so Room rejects calls made on the main
        // thread.
        super.assertNotMainThread()
        val writableDatabase: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Foreign key checks are postponed until commit, so the DELETE statements below can
            // run in any order without a child row blocking the removal of its parent.
            writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE")
            writableDatabase.execSQL("DELETE FROM `deliveries`")
            writableDatabase.execSQL("DELETE FROM `delivery_items`")
            writableDatabase.execSQL("DELETE FROM `attachments`")
            writableDatabase.execSQL("DELETE FROM `audio_answers`")
            writableDatabase.execSQL("DELETE FROM `churches`")
            writableDatabase.execSQL("DELETE FROM `church_leaders`")
            writableDatabase.execSQL("DELETE FROM `equipment_items`")
            writableDatabase.execSQL("DELETE FROM `delivery_item_quantities_cache`")
            writableDatabase.execSQL("DELETE FROM `pending_operations`")
            writableDatabase.execSQL("DELETE FROM `sync_metadata`")
            // If any DELETE throws, this line is skipped, and endTransaction rolls back every
            // deletion made so far.
            super.setTransactionSuccessful()
        } finally {
            // The finally block also runs after a failed DELETE, so the checkpoint and the VACUUM
            // attempt happen whether or not the wipe was committed.
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log back into the main database file. The
            // returned cursor is closed at once because only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. When this call was nested in an outer
            // transaction that is still open, compaction is skipped.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM")
            }
        }
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because this database declares no full-text shadow tables and no
        // views.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // The table names listed here must match the tables in the schema, or Room will not notify
        // observers of changes to a table that is left out.
        return InvalidationTracker(
            this, shadowTablesMap, viewTables, "deliveries", "delivery_items", "attachments", "audio_answers",
            "churches", "church_leaders", "equipment_items", "delivery_item_quantities_cache", "pending_operations",
            "sync_metadata"
        )
    }

    public override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate creates and validates the schema. The two strings are passed as the schema
        // identity hashes that RoomOpenHelper checks against the hash stored in an existing
        // database file.
        val helper = RoomOpenHelper(
            configuration, DeliveryDatabaseOpenDelegate(this), "77b0b3bebef85a71b25b5c3b7e7035f6",
            "6e6020fead530bc4aeec62d364208d83"
        )
        val context: Context = configuration.context
        val name = configuration.name
        // The RoomOpenHelper is passed as the open callback, so the create, upgrade and open
        // events of the underlying helper go through it.
        val helperConfiguration = SupportSQLiteOpenHelper.Configuration(context, name, helper, false, false)
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration)
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // An empty list means no automatic migrations are declared. Version changes rely only on
        // migrations given when the database is built.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // A single immutable empty list is shared by every entry, because no DAO requires a type
        // converter.
        val list = Collections.emptyList<Class<*>>()
        // Each DAO interface must appear in this map. An entry with an empty list tells Room that
        // the DAO needs no converter instances.
        map[OutboxDao::class.java] = list
        map[DeliveryDao::class.java] = list
        map[DeliveryItemDao::class.java] = list
        map[AttachmentDao::class.java] = list
        map[AudioAnswerDao::class.java] = list
        map[ChurchDao::class.java] = list
        map[ChurchLeaderDao::class.java] = list
        map[EquipmentItemDao::class.java] = list
        map[DeliveryItemQuantityCacheDao::class.java] = list
        return map
    }
}

package app.backup

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Upgrades of the delivery database from version 9 to the current 12. Each step appends the
 * columns that the entities declare last, with defaults, so existing rows keep their values.
 */
object DatabaseMigrations {
    /** 9 to 10: pending operations keep the error of their last failed attempt. */
    val initialMigration: Migration = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `pending_operations` ADD COLUMN `lastError` TEXT")
        }
    }

    /** 10 to 11: church leaders get an e-mail address, empty for the existing ones. */
    val intermediateMigration: Migration = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `church_leaders` ADD COLUMN `email` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * 11 to 12: GPS accuracy, time and status for deliveries, and location and capture time for
     * attachments; recovery archives of schema version 11 lack the same columns.
     */
    val latestMigration: Migration = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `deliveries` ADD COLUMN `gpsAccuracyMeters` REAL")
            db.execSQL("ALTER TABLE `deliveries` ADD COLUMN `gpsCapturedAt` INTEGER")
            db.execSQL("ALTER TABLE `deliveries` ADD COLUMN `gpsStatus` TEXT")
            db.execSQL("ALTER TABLE `attachments` ADD COLUMN `gpsLatitude` REAL")
            db.execSQL("ALTER TABLE `attachments` ADD COLUMN `gpsLongitude` REAL")
            db.execSQL("ALTER TABLE `attachments` ADD COLUMN `gpsAccuracyMeters` REAL")
            db.execSQL("ALTER TABLE `attachments` ADD COLUMN `gpsCapturedAt` INTEGER")
            db.execSQL("ALTER TABLE `attachments` ADD COLUMN `gpsStatus` TEXT")
            db.execSQL("ALTER TABLE `attachments` ADD COLUMN `capturedAt` INTEGER")
        }
    }
}

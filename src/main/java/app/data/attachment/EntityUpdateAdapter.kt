/*
 * Binds entity fields into the UPDATE statements that Room's EntityDeletionOrUpdateAdapter runs,
 * and kind picks the table: 1 for audio answers, 0 for attachments, and any other value, including
 * 2, for delivery items. Each branch first fills the SET columns in the order its createQuery
 * string lists them, then binds localId once more as the last parameter for the WHERE clause.
 * Because the same localId fills both the SET slot and the WHERE slot, the row is matched by the
 * entity's own localId, and that key is rewritten with the value it already has.
 */
package app.data.attachment

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.converter.SyncStateConverter
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity

/**
 * The kind numbers for audio answers and attachments are the same as in EntityInsertAdapter, but
 * there is no deliveries branch here.
 */
class EntityUpdateAdapter(
    val dao: Any,
    database: DeliveryDatabase_Impl,
    val kind: Int,
) : EntityDeletionOrUpdateAdapter<Any>(database) {
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            1 -> {
                val value = entity as AudioAnswerEntity
                statement.bindString(1, value.localId)
                statement.bindString(2, value.deliveryLocalId)
                if (value.remoteId == null) statement.bindNull(3) else statement.bindLong(3, value.remoteId)
                statement.bindString(4, value.fieldName)
                statement.bindString(5, value.localPath)
                statement.bindLong(6, value.durationMs.toLong())
                if (value.transcription == null) statement.bindNull(7) else statement.bindString(7, value.transcription)
                statement.bindString(8, value.transcriptionStatus.name)
                statement.bindString(9, SyncStateConverter.toDbValue(value.syncState))
                // Parameter 10 is the WHERE `localId` = ? slot; if no row has this localId,
                // nothing is updated.
                statement.bindString(10, value.localId)
            }
            0 -> {
                val value = entity as AttachmentEntity
                statement.bindString(1, value.localId)
                statement.bindString(2, value.deliveryLocalId)
                if (value.remoteId == null) statement.bindNull(3) else statement.bindLong(3, value.remoteId)
                statement.bindString(4, value.localPath)
                statement.bindString(5, value.mimeType)
                statement.bindString(6, value.fileName)
                statement.bindLong(7, value.fileSize)
                if (value.checksum == null) statement.bindNull(8) else statement.bindString(8, value.checksum)
                statement.bindLong(9, value.uploadProgress.toLong())
                statement.bindString(10, SyncStateConverter.toDbValue(value.syncState))
                if (value.gpsLatitude == null) statement.bindNull(11) else statement.bindDouble(11, value.gpsLatitude)
                if (value.gpsLongitude == null) statement.bindNull(12) else statement.bindDouble(12, value.gpsLongitude)
                if (value.gpsAccuracyMeters == null) statement.bindNull(13) else statement.bindDouble(13, value.gpsAccuracyMeters)
                if (value.gpsCapturedAt == null) statement.bindNull(14) else statement.bindLong(14, value.gpsCapturedAt)
                if (value.gpsStatus == null) statement.bindNull(15) else statement.bindString(15, value.gpsStatus)
                if (value.capturedAt == null) statement.bindNull(16) else statement.bindLong(16, value.capturedAt)
                // 17 parameters: the 16 SET columns plus the WHERE key.
                statement.bindString(17, value.localId)
            }
            else -> {
                val value = entity as DeliveryItemEntity
                statement.bindString(1, value.localId)
                statement.bindString(2, value.deliveryLocalId)
                if (value.remoteId == null) statement.bindNull(3) else statement.bindLong(3, value.remoteId)
                statement.bindString(4, value.itemName)
                statement.bindLong(5, value.quantity.toLong())
                statement.bindString(6, value.condition)
                if (value.notes == null) statement.bindNull(7) else statement.bindString(7, value.notes)
                statement.bindString(8, SyncStateConverter.toDbValue(value.syncState))
                // 9 parameters: the 8 SET columns plus the WHERE key.
                statement.bindString(9, value.localId)
            }
        }
    }

    /**
     * With UPDATE OR ABORT, if the new values break a constraint, SQLite stops the statement,
     * undoes that statement's changes and reports the error to the caller.
     */
    override fun createQuery(): String = when (kind) {
        1 -> "UPDATE OR ABORT `audio_answers` SET `localId` = ?,`deliveryLocalId` = ?,`remoteId` = ?,`fieldName` = ?,`localPath` = ?,`durationMs` = ?,`transcription` = ?,`transcriptionStatus` = ?,`syncState` = ? WHERE `localId` = ?"
        0 -> "UPDATE OR ABORT `attachments` SET `localId` = ?,`deliveryLocalId` = ?,`remoteId` = ?,`localPath` = ?,`mimeType` = ?,`fileName` = ?,`fileSize` = ?,`checksum` = ?,`uploadProgress` = ?,`syncState` = ?,`gpsLatitude` = ?,`gpsLongitude` = ?,`gpsAccuracyMeters` = ?,`gpsCapturedAt` = ?,`gpsStatus` = ?,`capturedAt` = ? WHERE `localId` = ?"
        else -> "UPDATE OR ABORT `delivery_items` SET `localId` = ?,`deliveryLocalId` = ?,`remoteId` = ?,`itemName` = ?,`quantity` = ?,`condition` = ?,`notes` = ?,`syncState` = ? WHERE `localId` = ?"
    }
}

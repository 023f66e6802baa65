/*
 * Binds entity fields into the INSERT statements that Room's EntityInsertionAdapter runs, and kind
 * picks the table: 2 for deliveries, 1 for audio answers, 0 for attachments, and any other value
 * for delivery items. createQuery supplies the SQL for that kind and bind fills its placeholders,
 * so in every branch the index of each bind call must match the column's position in the matching
 * query. The entity passed in must be the class its kind casts to, or the cast throws
 * ClassCastException. Nullable fields bind SQL NULL instead of a value, and sync states are
 * written as the string SyncStateConverter returns.
 */
package app.data.attachment

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.converter.SyncStateConverter
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity

/**
 * kind is fixed when the adapter is built, so one instance serves one table; the database goes to
 * the Room base class, which prepares and executes the statement.
 */
class EntityInsertAdapter(
    val dao: Any,
    database: DeliveryDatabase_Impl,
    val kind: Int,
) : EntityInsertionAdapter<Any>(database) {
    /**
     * Receives a statement compiled from createQuery(); parameter indices are 1-based, so index 1
     * is the first listed column, localId.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            2 -> {
                val value = entity as DeliveryEntity
                statement.bindString(1, value.localId)
                // Each nullable column follows this pattern: a null field binds SQL NULL and any
                // other value binds as is. Int fields such as churchId are widened with toLong
                // because the statement binds integers only as Long.
                if (value.remoteId == null) statement.bindNull(2) else statement.bindLong(2, value.remoteId)
                statement.bindString(3, value.churchName)
                if (value.churchId == null) statement.bindNull(4) else statement.bindLong(4, value.churchId.toLong())
                if (value.gpsLocationText == null) statement.bindNull(5) else statement.bindString(5, value.gpsLocationText)
                statement.bindString(6, value.city)
                statement.bindString(7, value.district)
                statement.bindString(8, value.country)
                if (value.gpsLatitude == null) statement.bindNull(9) else statement.bindDouble(9, value.gpsLatitude)
                if (value.gpsLongitude == null) statement.bindNull(10) else statement.bindDouble(10, value.gpsLongitude)
                if (value.churchMembersCount == null) statement.bindNull(11) else statement.bindLong(11, value.churchMembersCount.toLong())
                statement.bindString(12, value.deliveredBy)
                statement.bindLong(13, value.deliveredAt)
                if (value.notesText == null) statement.bindNull(14) else statement.bindString(14, value.notesText)
                if (value.installationType == null) statement.bindNull(15) else statement.bindString(15, value.installationType)
                if (value.operationalStatus == null) statement.bindNull(16) else statement.bindString(16, value.operationalStatus)
                if (value.installationNotes == null) statement.bindNull(17) else statement.bindString(17, value.installationNotes)
                if (value.trainingScope == null) statement.bindNull(18) else statement.bindString(18, value.trainingScope)
                if (value.trainingStatus == null) statement.bindNull(19) else statement.bindString(19, value.trainingStatus)
                if (value.storageOptions == null) statement.bindNull(20) else statement.bindString(20, value.storageOptions)
                if (value.securityNotes == null) statement.bindNull(21) else statement.bindString(21, value.securityNotes)
                // SQLite has no boolean type, so instructionProvided maps true to 1, false to 0
                // and null to NULL; for example, false binds 0 at index 22.
                val v = value.instructionProvided?.let { if (it) 1 else 0 }
                if (v == null) statement.bindNull(22) else statement.bindLong(22, v.toLong())
                if (value.notesAudioLocalPath == null) statement.bindNull(23) else statement.bindString(23, value.notesAudioLocalPath)
                // syncState is non-null and stored as SyncStateConverter's string, the same form
                // the update adapter and the update callables bind.
                statement.bindString(24, SyncStateConverter.toDbValue(value.syncState))
                if (value.lastSyncError == null) statement.bindNull(25) else statement.bindString(25, value.lastSyncError)
                statement.bindLong(26, value.createdAtLocal)
                statement.bindLong(27, value.updatedAtLocal)
                statement.bindString(28, value.deviceId)
                if (value.gpsAccuracyMeters == null) statement.bindNull(29) else statement.bindDouble(29, value.gpsAccuracyMeters)
                if (value.gpsCapturedAt == null) statement.bindNull(30) else statement.bindLong(30, value.gpsCapturedAt)
                if (value.gpsStatus == null) statement.bindNull(31) else statement.bindString(31, value.gpsStatus)
            }
            // Audio answers store transcriptionStatus by enum name, so renaming a constant changes
            // what gets written, and rows already stored under the old name no longer match it.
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
            }
            // Attachments bind 16 parameters; fileSize is already a Long, while uploadProgress is
            // widened from Int.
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
            }
            else -> {
                // Any kind other than 2, 1 or 0 lands here, so an unexpected kind is treated as a
                // delivery item, and any entity of another class fails the cast.
                val value = entity as DeliveryItemEntity
                statement.bindString(1, value.localId)
                statement.bindString(2, value.deliveryLocalId)
                if (value.remoteId == null) statement.bindNull(3) else statement.bindLong(3, value.remoteId)
                statement.bindString(4, value.itemName)
                statement.bindLong(5, value.quantity.toLong())
                statement.bindString(6, value.condition)
                if (value.notes == null) statement.bindNull(7) else statement.bindString(7, value.notes)
                statement.bindString(8, SyncStateConverter.toDbValue(value.syncState))
            }
        }
    }

    /**
     * Each string lists the same columns in the same order as its bind branch, with one ? per
     * column: 31 for deliveries, 9 for audio answers, 16 for attachments and 8 for delivery items.
     */
    override fun createQuery(): String = when (kind) {
        // Deliveries use a plain INSERT. A row that breaks a constraint therefore makes the insert
        // fail under SQLite's default ABORT rule, instead of replacing the stored row as the other
        // three kinds do.
        2 -> "INSERT INTO `deliveries` (`localId`,`remoteId`,`churchName`,`churchId`,`gpsLocationText`,`city`,`district`,`country`,`gpsLatitude`,`gpsLongitude`,`churchMembersCount`,`deliveredBy`,`deliveredAt`,`notesText`,`installationType`,`operationalStatus`,`installationNotes`,`trainingScope`,`trainingStatus`,`storageOptions`,`securityNotes`,`instructionProvided`,`notesAudioLocalPath`,`syncState`,`lastSyncError`,`createdAtLocal`,`updatedAtLocal`,`deviceId`,`gpsAccuracyMeters`,`gpsCapturedAt`,`gpsStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // INSERT OR REPLACE deletes any row that conflicts on a unique or primary key and then
        // writes the new one, so inserting an audio answer again with the same key overwrites it.
        1 -> "INSERT OR REPLACE INTO `audio_answers` (`localId`,`deliveryLocalId`,`remoteId`,`fieldName`,`localPath`,`durationMs`,`transcription`,`transcriptionStatus`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)"
        0 -> "INSERT OR REPLACE INTO `attachments` (`localId`,`deliveryLocalId`,`remoteId`,`localPath`,`mimeType`,`fileName`,`fileSize`,`checksum`,`uploadProgress`,`syncState`,`gpsLatitude`,`gpsLongitude`,`gpsAccuracyMeters`,`gpsCapturedAt`,`gpsStatus`,`capturedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `delivery_items` (`localId`,`deliveryLocalId`,`remoteId`,`itemName`,`quantity`,`condition`,`notes`,`syncState`) VALUES (?,?,?,?,?,?,?,?)"
    }
}

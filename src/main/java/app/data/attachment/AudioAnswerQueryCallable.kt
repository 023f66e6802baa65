/*
 * Runs one prepared audio_answers query against the DAO's database and turns the cursor into
 * either an Int count or a list of AudioAnswerEntity, chosen by queryType. Types 0 and 1 read the
 * first column of the first row, and 0 stands in when the cursor is empty. Types 2, 3, 4 and any
 * other value map every row into an entity. Types 1 and 2 back createFlow, which calls call()
 * again after each table change, so their statement stays bound and finalize releases it. The
 * other types release it in finally after a single run, and every branch closes its cursor even
 * when mapping throws.
 */
package app.data.attachment

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import java.util.concurrent.Callable
import app.data.converter.SyncStateConverter
import app.data.model.AudioAnswerType
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity

class AudioAnswerQueryCallable(
    val dao: AudioAnswerDaoImpl,
    val query: RoomSQLiteQuery,
    val queryType: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        return when (queryType) {
            0 -> {
                // The false argument asks Room's query helper not to copy the cursor. It is read
                // directly and closed in finally.
                val cursor: Cursor = query(dao.__db, query, false, null)
                try {
                    val cursor2 = cursor
                    // For the COUNT(*) queries the DAO passes, there is always one row, so the 0
                    // is only a fallback.
                    if (cursor2.moveToFirst()) {
                        cursor2.getInt(0)
                    } else {
                        0
                    }
                } finally {
                    cursor.close()
                    // RoomSQLiteQuery.release returns the statement to Room's pool, so this
                    // callable must not run again afterwards.
                    this.query.release()
                }
            }

            // Serves the unsyncedCount flow with the same read as type 0. The statement is not
            // released here because the flow repeats call after each change.
            1 -> {
                val openedCursor = query(dao.__db, query, false, null)
                try {
                    val cursor3 = openedCursor
                    if (cursor3.moveToFirst()) {
                        cursor3.getInt(0)
                    } else {
                        0
                    }
                } finally {
                    // Only the cursor is closed here; finalize releases the statement.
                    openedCursor.close()
                }
            }

            2 -> {
                val openedCursor = query(dao.__db, query, false, null)
                try {
                    val cursor4 = openedCursor
                    // Indices are resolved by column name, so the column order of SELECT * does
                    // not matter. getColumnIndexOrThrow throws if a column is missing.
                    val localIdIdx = getColumnIndexOrThrow(cursor4, "localId")
                    val deliveryLocalIdIdx = getColumnIndexOrThrow(cursor4, "deliveryLocalId")
                    val remoteIdIdx = getColumnIndexOrThrow(cursor4, "remoteId")
                    val fieldNameIdx = getColumnIndexOrThrow(cursor4, "fieldName")
                    val localPathIdx = getColumnIndexOrThrow(cursor4, "localPath")
                    val durationMsIdx = getColumnIndexOrThrow(cursor4, "durationMs")
                    val transcriptionIdx = getColumnIndexOrThrow(cursor4, "transcription")
                    val transcriptionStatusIdx = getColumnIndexOrThrow(cursor4, "transcriptionStatus")
                    val syncStateIdx = getColumnIndexOrThrow(cursor4, "syncState")
                    // The capacity comes from the row count. The cursor starts before the first
                    // row, so moveToNext visits each row, and an empty result gives an empty list.
                    val result = ArrayList<AudioAnswerEntity>(cursor4.count)
                    while (cursor4.moveToNext()) {
                        val localId = cursor4.getString(localIdIdx)
                        val deliveryLocalId = cursor4.getString(deliveryLocalIdIdx)
                        // remoteId and transcription are the only columns checked for NULL first,
                        // because getLong or getString on NULL would not give Kotlin null.
                        val remoteId = if (cursor4.isNull(remoteIdIdx)) null else cursor4.getLong(remoteIdIdx)
                        val fieldName = cursor4.getString(fieldNameIdx)
                        val localPath = cursor4.getString(localPathIdx)
                        val durationMs = cursor4.getLong(durationMsIdx)
                        val transcription = if (cursor4.isNull(transcriptionIdx)) null else cursor4.getString(transcriptionIdx)
                        // valueOf throws IllegalArgumentException unless the stored text is
                        // exactly an AudioAnswerType constant name. That aborts the whole read,
                        // though finally still closes the cursor.
                        val transcriptionStatus = AudioAnswerType.valueOf(cursor4.getString(transcriptionStatusIdx))
                        // Must decode exactly what SyncStateConverter.toDbValue writes when the
                        // DAO binds sync states.
                        val syncState = SyncStateConverter.toSyncState(cursor4.getString(syncStateIdx))
                        // Positional arguments, so their order must follow the AudioAnswerEntity
                        // constructor.
                        result.add(AudioAnswerEntity(localId, deliveryLocalId, remoteId, fieldName, localPath, durationMs, transcription, transcriptionStatus, syncState))
                    }
                    result
                } finally {
                    // As in type 1, the statement outlives this run and is released from finalize.
                    openedCursor.close()
                }
            }

            // Serves getByDeliveryIdList with the same mapping as type 2. Only the release after
            // the run differs.
            3 -> {
                val openedCursor = query(dao.__db, query, false, null)
                try {
                    val cursor5 = openedCursor
                    val localIdIdx = getColumnIndexOrThrow(cursor5, "localId")
                    val deliveryLocalIdIdx = getColumnIndexOrThrow(cursor5, "deliveryLocalId")
                    val remoteIdIdx = getColumnIndexOrThrow(cursor5, "remoteId")
                    val fieldNameIdx = getColumnIndexOrThrow(cursor5, "fieldName")
                    val localPathIdx = getColumnIndexOrThrow(cursor5, "localPath")
                    val durationMsIdx = getColumnIndexOrThrow(cursor5, "durationMs")
                    val transcriptionIdx = getColumnIndexOrThrow(cursor5, "transcription")
                    val transcriptionStatusIdx = getColumnIndexOrThrow(cursor5, "transcriptionStatus")
                    val syncStateIdx = getColumnIndexOrThrow(cursor5, "syncState")
                    val result2 = ArrayList<AudioAnswerEntity>(cursor5.count)
                    while (cursor5.moveToNext()) {
                        val localId2 = cursor5.getString(localIdIdx)
                        val deliveryLocalId2 = cursor5.getString(deliveryLocalIdIdx)
                        val remoteId2 = if (cursor5.isNull(remoteIdIdx)) null else cursor5.getLong(remoteIdIdx)
                        val fieldName2 = cursor5.getString(fieldNameIdx)
                        val localPath2 = cursor5.getString(localPathIdx)
                        val durationMs2 = cursor5.getLong(durationMsIdx)
                        val transcription2 = if (cursor5.isNull(transcriptionIdx)) null else cursor5.getString(transcriptionIdx)
                        val transcriptionStatus2 = AudioAnswerType.valueOf(cursor5.getString(transcriptionStatusIdx))
                        val syncState2 = SyncStateConverter.toSyncState(cursor5.getString(syncStateIdx))
                        result2.add(AudioAnswerEntity(localId2, deliveryLocalId2, remoteId2, fieldName2, localPath2, durationMs2, transcription2, transcriptionStatus2, syncState2))
                    }
                    result2
                } finally {
                    openedCursor.close()
                    // Released after one run, since nothing calls this callable again.
                    this.query.release()
                }
            }

            // Serves getByDeliveryIds, whose statement size varies with the number of ids.
            4 -> {
                val openedCursor = query(dao.__db, query, false, null)
                try {
                    val cursor6 = openedCursor
                    val localIdIdx = getColumnIndexOrThrow(cursor6, "localId")
                    val deliveryLocalIdIdx = getColumnIndexOrThrow(cursor6, "deliveryLocalId")
                    val remoteIdIdx = getColumnIndexOrThrow(cursor6, "remoteId")
                    val fieldNameIdx = getColumnIndexOrThrow(cursor6, "fieldName")
                    val localPathIdx = getColumnIndexOrThrow(cursor6, "localPath")
                    val durationMsIdx = getColumnIndexOrThrow(cursor6, "durationMs")
                    val transcriptionIdx = getColumnIndexOrThrow(cursor6, "transcription")
                    val transcriptionStatusIdx = getColumnIndexOrThrow(cursor6, "transcriptionStatus")
                    val syncStateIdx = getColumnIndexOrThrow(cursor6, "syncState")
                    val result3 = ArrayList<AudioAnswerEntity>(cursor6.count)
                    while (cursor6.moveToNext()) {
                        val localId3 = cursor6.getString(localIdIdx)
                        val deliveryLocalId3 = cursor6.getString(deliveryLocalIdIdx)
                        val remoteId3 = if (cursor6.isNull(remoteIdIdx)) null else cursor6.getLong(remoteIdIdx)
                        val fieldName3 = cursor6.getString(fieldNameIdx)
                        val localPath3 = cursor6.getString(localPathIdx)
                        val durationMs3 = cursor6.getLong(durationMsIdx)
                        val transcription3 = if (cursor6.isNull(transcriptionIdx)) null else cursor6.getString(transcriptionIdx)
                        val transcriptionStatus3 = AudioAnswerType.valueOf(cursor6.getString(transcriptionStatusIdx))
                        val syncState3 = SyncStateConverter.toSyncState(cursor6.getString(syncStateIdx))
                        result3.add(AudioAnswerEntity(localId3, deliveryLocalId3, remoteId3, fieldName3, localPath3, durationMs3, transcription3, transcriptionStatus3, syncState3))
                    }
                    result3
                } finally {
                    openedCursor.close()
                    this.query.release()
                }
            }

            else -> {
                // Any other value, including 5 from getPendingTranscriptionList, maps rows the
                // same way and releases the statement after one run.
                val openedCursor = query(dao.__db, query, false, null)
                try {
                    val cursor7 = openedCursor
                    val localIdIdx = getColumnIndexOrThrow(cursor7, "localId")
                    val deliveryLocalIdIdx = getColumnIndexOrThrow(cursor7, "deliveryLocalId")
                    val remoteIdIdx = getColumnIndexOrThrow(cursor7, "remoteId")
                    val fieldNameIdx = getColumnIndexOrThrow(cursor7, "fieldName")
                    val localPathIdx = getColumnIndexOrThrow(cursor7, "localPath")
                    val durationMsIdx = getColumnIndexOrThrow(cursor7, "durationMs")
                    val transcriptionIdx = getColumnIndexOrThrow(cursor7, "transcription")
                    val transcriptionStatusIdx = getColumnIndexOrThrow(cursor7, "transcriptionStatus")
                    val syncStateIdx = getColumnIndexOrThrow(cursor7, "syncState")
                    val result4 = ArrayList<AudioAnswerEntity>(cursor7.count)
                    while (cursor7.moveToNext()) {
                        val localId4 = cursor7.getString(localIdIdx)
                        val deliveryLocalId4 = cursor7.getString(deliveryLocalIdIdx)
                        val remoteId4 = if (cursor7.isNull(remoteIdIdx)) null else cursor7.getLong(remoteIdIdx)
                        val fieldName4 = cursor7.getString(fieldNameIdx)
                        val localPath4 = cursor7.getString(localPathIdx)
                        val durationMs4 = cursor7.getLong(durationMsIdx)
                        val transcription4 = if (cursor7.isNull(transcriptionIdx)) null else cursor7.getString(transcriptionIdx)
                        val transcriptionStatus4 = AudioAnswerType.valueOf(cursor7.getString(transcriptionStatusIdx))
                        val syncState4 = SyncStateConverter.toSyncState(cursor7.getString(syncStateIdx))
                        result4.add(AudioAnswerEntity(localId4, deliveryLocalId4, remoteId4, fieldName4, localPath4, durationMs4, transcription4, transcriptionStatus4, syncState4))
                    }
                    result4
                } finally {
                    openedCursor.close()
                    // Statement released here because this branch, like 0, 3 and 4, runs once.
                    this.query.release()
                }
            }
        }
    }

    /**
     * Runs when the garbage collector reclaims the callable, which is the only release point for
     * the flow types 1 and 2. The other types are skipped because call has already released their
     * statement.
     */
    protected fun finalize() {
        when (this.queryType) {
            1 -> this.query.release()
            2 -> this.query.release()
            else -> { /* Object.finalize() does nothing */ }
        }
    }
}

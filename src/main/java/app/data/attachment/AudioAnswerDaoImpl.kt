/*
 * Reads and writes rows of the audio_answers table through Room's coroutine helpers, implementing
 * AudioAnswerDao. Writes run through CoroutinesRoom.execute inside a transaction, using helper
 * callables that receive this DAO. Reads acquire a RoomSQLiteQuery, bind its arguments and hand it
 * to AudioAnswerQueryCallable, whose integer type picks how the cursor is read. Flow-returning
 * reads use createFlow on audio_answers and re-run after changes to that table. One-shot reads run
 * once with a cancellation signal.
 */
package app.data.attachment

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import app.data.converter.SyncStateConverter
import app.data.model.AudioAnswerType
import app.delivery.SyncState
import db.tasks.AttachmentStatement
import kotlinx.coroutines.flow.Flow
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl
import sk.telmevex.deliverytracker.data.local.dao.AudioAnswerDao
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity

/**
 * AudioAnswerQueryCallable returns Any?, so each cast below must agree with the type number passed
 * to it. A count type cast to a list, or the reverse, ends in a ClassCastException.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AudioAnswerDaoImpl(
    @JvmField val __db: DeliveryDatabase_Impl
) : AudioAnswerDao {
    val __converter: SyncStateConverter = SyncStateConverter()

    @JvmField
    val insertAdapter = EntityInsertAdapter(this, __db, 1)

    @JvmField
    val updateAdapter = EntityUpdateAdapter(this, __db, 1)

    @JvmField
    val deleteByIdStatement = AttachmentStatement(__db, 27)

    @JvmField
    val deleteByDeliveryIdStatement = AttachmentStatement(__db, 28)

    val updateTranscriptionStatement = AttachmentStatement(__db, 29)

    val updateTranscriptionStatusStatement = SyncStatementQuery(__db, 0)

    val updateSyncStateStatement = SyncStatementQuery(__db, 1)

    @JvmField
    val updateRemoteIdStatement = SyncStatementQuery(__db, 2)

    /**
     * Passing true runs the callable inside a transaction. insert and update share
     * AudioAnswerTransaction and differ only in the trailing 1 or 0.
     */
    override suspend fun insert(entity: AudioAnswerEntity) = CoroutinesRoom.execute(
            __db, true,
            AudioAnswerTransaction(this, entity, 1)
        )

    /**
     * Type 2 keeps this bound statement alive across every re-run of the flow. It is released only
     * from the callable's finalize.
     */
    override fun getByDeliveryId(deliveryLocalId: String): Flow<List<AudioAnswerEntity>> {
        val _sql: String = "SELECT * FROM audio_answers WHERE deliveryLocalId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, deliveryLocalId)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("audio_answers"),
                AudioAnswerQueryCallable(this, _statement, 2)) as Flow<List<AudioAnswerEntity>>
    }

    override suspend fun getByDeliveryIdList(deliveryLocalId: String): List<AudioAnswerEntity> {
        val _sql: String = "SELECT * FROM audio_answers WHERE deliveryLocalId = ?"
        // false means no transaction, and the cancellation signal lets Room stop the read if the
        // coroutine is cancelled. Type 3 releases the statement after its single run.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
                AudioAnswerQueryCallable(this, RoomSQLiteQuery.acquire(_sql, 1).apply {
                    var _argIndex: Int = 1
                    bindString(_argIndex, deliveryLocalId)
                }, 3)) as List<AudioAnswerEntity>
    }

    override fun unsyncedCount(): Flow<Int> {
        // A row counts once even when both conditions hold: a SYNCED row whose transcriptionStatus
        // is PENDING adds 1. The literals are compared with the stored text, so they only match
        // what the converter and the enum names actually write.
        val _sql: String =
                "SELECT COUNT(*) FROM audio_answers WHERE syncState != 'SYNCED' OR transcriptionStatus = 'PENDING'"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("audio_answers"),
                AudioAnswerQueryCallable(this, _statement, 1)) as Flow<Int>
    }

    override suspend fun updateRemoteId(
        localId: String,
        remoteId: Long,
        syncState: SyncState,
    ) = CoroutinesRoom.execute(__db, true,
            BindAndUpdateCallable(this, remoteId, syncState, localId, 1))

    /**
     * Differs from updateTranscriptionStatus only in ExecuteUpdateCallable's trailing integer.
     */
    override suspend fun updateSyncState(localId: String, syncState: SyncState) =
            CoroutinesRoom.execute(__db, true,
            ExecuteUpdateCallable(this, syncState, localId, 2))

    override suspend fun updateTranscription(
        localId: String,
        transcription: String,
        status: AudioAnswerType,
    ) = CoroutinesRoom.execute(__db, true,
            UpdateTranscriptionStatusCallable(this, transcription, status, localId))

    override suspend fun updateTranscriptionStatus(localId: String, status: AudioAnswerType) =
            CoroutinesRoom.execute(__db, true,
            ExecuteUpdateCallable(this, status, localId, 1))

    /**
     * deleteById and deleteByDeliveryId share KeyedStatementTask and differ only in its trailing 0
     * or 1.
     */
    override suspend fun deleteById(localId: String) = CoroutinesRoom.execute(__db, true,
            KeyedStatementTask(this, localId, 0))

    override suspend fun deleteByDeliveryId(deliveryLocalId: String) =
            CoroutinesRoom.execute(__db, true,
            KeyedStatementTask(this, deliveryLocalId, 1))

    override suspend fun getPendingTranscriptionList(transcriptionStatus: AudioAnswerType,
            syncStates: List<SyncState>): List<AudioAnswerEntity> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM audio_answers WHERE transcriptionStatus = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND syncState IN (")
        val _inputSize: Int = syncStates.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // With two syncStates the SQL ends in "IN (?,?)" and _argCount is 1 + 2 = 3, so index 1
        // gets the status and indexes 2 and 3 the states. With an empty list the clause is "IN
        // ()", which SQLite accepts and which matches no rows.
        val _argCount: Int = 1 + _inputSize
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
                AudioAnswerQueryCallable(this, RoomSQLiteQuery.acquire(_sql, _argCount).apply {
                    var _argIndex: Int = 1
                    bindString(_argIndex, transcriptionStatus.name)
                    _argIndex = 2
                    for (_item: SyncState in syncStates) {
                        // The status is bound by enum name and the states through the converter,
                        // mirroring valueOf and toSyncState on the reading side.
                        val _tmp: String = SyncStateConverter.toDbValue(_item)
                        bindString(_argIndex, _tmp)
                        _argIndex++
                    }
                }, 5)) as List<AudioAnswerEntity>
    }

    override suspend fun getByDeliveryIds(deliveryIds: List<String>): List<AudioAnswerEntity> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM audio_answers WHERE deliveryLocalId IN (")
        val _inputSize: Int = deliveryIds.size
        // Three ids produce "IN (?,?,?)" bound at indexes 1 to 3. The placeholder count and the
        // acquire size both come from _inputSize and must stay equal.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
                AudioAnswerQueryCallable(this, RoomSQLiteQuery.acquire(_sql, _inputSize).apply {
                    var _argIndex: Int = 1
                    for (_item: String in deliveryIds) {
                        bindString(_argIndex, _item)
                        _argIndex++
                    }
                }, 4)) as List<AudioAnswerEntity>
    }

    override suspend fun getUnsyncedCount(): Int {
        val _sql: String =
                "SELECT COUNT(*) FROM audio_answers WHERE syncState != 'SYNCED' OR transcriptionStatus = 'PENDING'"
        // Type 0 reads the count and releases the statement at once.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
                AudioAnswerQueryCallable(this, RoomSQLiteQuery.acquire(_sql, 0), 0)) as Int
    }

    override suspend fun update(entity: AudioAnswerEntity) = CoroutinesRoom.execute(__db, true,
            AudioAnswerTransaction(this, entity, 0))
}

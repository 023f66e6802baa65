/*
 * Runs a single-row update on one of the DAO implementations: it binds values into a statement
 * that the DAO holds and executes it inside a transaction. Every branch follows the same order:
 * acquire the statement, bind the parameters, begin a transaction, execute, mark the transaction
 * successful, end it, and release the statement. If executeUpdateDelete throws,
 * setTransactionSuccessful is skipped, so endTransaction rolls the work back, and the outer
 * finally still returns the statement to its DAO. The DeliveryDaoImpl constructor fixes kind 4,
 * while the Enum constructor passes an enum value and a non-null argument, which is what kinds 3
 * through 0 and the default branch cast and bind.
 */
package app.data.attachment

import app.data.converter.SyncStateConverter
import app.data.model.AudioAnswerType
import app.delivery.SyncState
import java.util.concurrent.Callable

/**
 * Runs one prepared update chosen by kind. Kinds 4 and 3 use DeliveryDaoImpl, 2 and 1 use
 * AudioAnswerDaoImpl, 0 uses AttachmentDaoImpl, and any other value uses DeliveryItemDaoImpl. source
 * and value must be the types that branch casts to, or the cast throws ClassCastException.
 */
class ExecuteUpdateCallable private constructor(
    val source: Any,
    val value: Any,
    val argument: String?,
    val kind: Int,
) : Callable<Unit> {
    // The cast selects the private constructor instead of this one.
    constructor(source: Any, value: Enum<*>, argument: String, kind: Int) : this(source, value as Any, argument, kind)

    /**
     * The parameter order is swapped here: the second parameter becomes argument and the third
     * becomes value. Kind is always 4, which binds argument first and value second.
     */
    constructor(dao: DeliveryDaoImpl, argument: String?, value: String) : this(dao, value, argument, 4)

    override fun call() {
        when (kind) {
            4 -> {
                val dao = source as DeliveryDaoImpl
                val __db = dao.database
                val _stmt = dao.updateLastSyncErrorStatement.acquire()
                val rid = argument
                // Only kind 4 accepts a null argument and binds it as SQL NULL; value must be a
                // String or the next cast throws.
                if (rid == null) _stmt.bindNull(1) else _stmt.bindString(1, rid)
                val lid = value as String
                _stmt.bindString(2, lid)
                // Binding happens before this try, so the transaction and the release cover only
                // the execute step.
                try {
                    __db.beginTransaction()
                    try {
                        // executeUpdateDelete returns the number of affected rows, which is
                        // ignored here, so an id that matches no row updates nothing and raises no
                        // error.
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    dao.updateLastSyncErrorStatement.release(_stmt)
                }
            }
            3 -> {
                val dao = source as DeliveryDaoImpl
                val __db = dao.database
                val _stmt = dao.updateSyncStateStatement.acquire()
                val st = value as SyncState
                // The new SyncState is written as SyncStateConverter's string, the same form the
                // adapters bind for syncState.
                _stmt.bindString(1, SyncStateConverter.toDbValue(st))
                val id = argument
                // The !! throws NullPointerException when argument is null. Every branch except
                // kind 4 needs a non-null id in parameter 2.
                _stmt.bindString(2, id!!)
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    dao.updateSyncStateStatement.release(_stmt)
                }
            }
            2 -> {
                val dao = source as AudioAnswerDaoImpl
                val __db = dao.__db
                val _stmt = dao.updateSyncStateStatement.acquire()
                val st = value as SyncState
                _stmt.bindString(1, SyncStateConverter.toDbValue(st))
                val id = argument
                _stmt.bindString(2, id!!)
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    dao.updateSyncStateStatement.release(_stmt)
                }
            }
            1 -> {
                val dao = source as AudioAnswerDaoImpl
                val __db = dao.__db
                // Kind 1 writes the AudioAnswerType by enum name, the same way the adapters bind
                // transcriptionStatus.
                val _stmt = dao.updateTranscriptionStatusStatement.acquire()
                val type = value as AudioAnswerType
                _stmt.bindString(1, type.name)
                val id = argument
                _stmt.bindString(2, id!!)
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    dao.updateTranscriptionStatusStatement.release(_stmt)
                }
            }
            0 -> {
                val dao = source as AttachmentDaoImpl
                val __db = dao.database
                val _stmt = dao.updateSyncStateStatement.acquire()
                val progress = value as SyncState
                _stmt.bindString(1, SyncStateConverter.toDbValue(progress))
                val id = argument
                _stmt.bindString(2, id!!)
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    dao.updateSyncStateStatement.release(_stmt)
                }
            }
            else -> {
                // Any kind not matched above, including negative values, is handled as a delivery
                // item update.
                val dao = source as DeliveryItemDaoImpl
                val __db = dao.database
                val _stmt = dao.updateSyncStateStatement.acquire()
                val st = value as SyncState
                _stmt.bindString(1, SyncStateConverter.toDbValue(st))
                val id = argument
                _stmt.bindString(2, id!!)
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    dao.updateSyncStateStatement.release(_stmt)
                }
            }
        }
    }
}

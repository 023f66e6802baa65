/*
 * Runs the audio answer DAO's updateTranscriptionStatement. It binds localId (or NULL when localId
 * is null), the status enum name and ownerId to parameters 1 to 3, executes the statement in a
 * transaction that rolls back if execution throws, and then releases the statement.
 */
package app.data.attachment

import app.data.model.AudioAnswerType
import java.util.concurrent.Callable

class UpdateTranscriptionStatusCallable(
    val dao: AudioAnswerDaoImpl,
    val localId: String?,
    val status: AudioAnswerType,
    val ownerId: String,
) : Callable<Unit> {
    override fun call() {
        val __db = dao.__db
        val _stmt = dao.updateTranscriptionStatement.acquire()
        if (localId == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, localId)
        }
        _stmt.bindString(2, status.name)
        _stmt.bindString(3, ownerId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            dao.updateTranscriptionStatement.release(_stmt)
        }
    }
}

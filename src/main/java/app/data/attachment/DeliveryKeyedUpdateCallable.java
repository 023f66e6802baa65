/*
 * Serves as the body of a suspending Room write for AttachmentDaoImpl and returns Unit, discarding
 * the number of updated rows.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Runs updateUploadProgressStatement of AttachmentDaoImpl in one transaction, binding an int at
 * placeholder 1 and a string at placeholder 2.
 */
public final class DeliveryKeyedUpdateCallable implements Callable {

    public final AttachmentDaoImpl owner;
    public final int version;
    public final String value;

    /**
     * The arguments come in the order int, DAO, string, which is not the field order, so callers
     * must pass them this way.
     */
    public DeliveryKeyedUpdateCallable(int version, AttachmentDaoImpl attachmentDaoImpl, String value) {
        this.owner = attachmentDaoImpl;
        this.version = version;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AttachmentDaoImpl attachmentDaoImpl = this.owner;
        RoomDatabase roomDatabase = attachmentDaoImpl.database;
        SharedSQLiteStatement sharedSQLiteStatement = attachmentDaoImpl.updateUploadProgressStatement;
        SupportSQLiteStatement supportSQLiteStatementAcquire = sharedSQLiteStatement.acquire();
        supportSQLiteStatementAcquire.bindLong(1, this.version);
        supportSQLiteStatementAcquire.bindString(2, this.value);
        // The outer finally releases the statement after endTransaction, so it goes back to the
        // DAO even when the update throws. If setTransactionSuccessful was never reached, ending
        // the transaction rolls the update back.
        try {
            roomDatabase.beginTransaction();
            try {
                supportSQLiteStatementAcquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(supportSQLiteStatementAcquire);
        }
    }
}

/*
 * Binds one string at placeholder 1 of a shared AttachmentDaoImpl statement and runs it in a
 * transaction of its own, for use as the body of a suspending DAO call. Each branch acquires the
 * statement, binds, begins the transaction, executes, marks it successful, ends it and then
 * releases the statement. A failing update is therefore rolled back, and the statement still goes
 * back to the DAO.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Runs one single-string statement of AttachmentDaoImpl: kind 0 uses deleteByIdStatement, kind 1
 * uses claimUploadStatement, and any other kind uses deleteByDeliveryIdStatement.
 */
public final class StringKeyedWriteCallable implements Callable {

    // Selects which statement of the owner is run with the bound string.
    public final int kind;
    /**
     * Supplies both the database that owns the transaction and the shared statements.
     */
    public final AttachmentDaoImpl owner;
    /**
     * The only argument, bound at placeholder 1 of whichever statement the kind selects.
     */
    public final String value;

    public StringKeyedWriteCallable(int kind, AttachmentDaoImpl attachmentDaoImpl, String value) {
        this.kind = kind;
        this.owner = attachmentDaoImpl;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AttachmentDaoImpl attachmentDaoImpl = this.owner;
        switch (this.kind) {





            case 0:
                RoomDatabase roomDatabase = attachmentDaoImpl.database;
                SharedSQLiteStatement sharedSQLiteStatement = attachmentDaoImpl.deleteByIdStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire = sharedSQLiteStatement.acquire();
                supportSQLiteStatementAcquire.bindString(1, this.value);
                try {
                    // The inner finally ends the transaction, which rolls back the delete when
                    // executeUpdateDelete throws, because setTransactionSuccessful was never
                    // reached.
                    roomDatabase.beginTransaction();
                    try {
                        // The deleted-row count is dropped, so deleting an id that does not exist
                        // still returns Unit.
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // Released after endTransaction so the shared statement goes back to the DAO
                    // even when the delete fails.
                    sharedSQLiteStatement.release(supportSQLiteStatementAcquire);
                }
            case 1:
                RoomDatabase roomDatabase2 = attachmentDaoImpl.database;
                SharedSQLiteStatement sharedSQLiteStatement2 = attachmentDaoImpl.claimUploadStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire2 = sharedSQLiteStatement2.acquire();
                supportSQLiteStatementAcquire2.bindString(1, this.value);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        // Only this kind returns the number of affected rows, boxed as an Integer,
                        // for example 0 when the attachment could not be claimed. The other kinds
                        // return Unit.
                        Integer rowCount = Integer.valueOf(supportSQLiteStatementAcquire2.executeUpdateDelete());
                        roomDatabase2.setTransactionSuccessful();
                        return rowCount;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(supportSQLiteStatementAcquire2);
                }
            // Any kind other than 0 and 1, for example 2, lands here and deletes by delivery id.
            default:
                RoomDatabase roomDatabase3 = attachmentDaoImpl.database;
                SharedSQLiteStatement sharedSQLiteStatement3 = attachmentDaoImpl.deleteByDeliveryIdStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire3 = sharedSQLiteStatement3.acquire();
                supportSQLiteStatementAcquire3.bindString(1, this.value);
                try {
                    roomDatabase3.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire3.executeUpdateDelete();
                        roomDatabase3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase3.endTransaction();
                    }
                } finally {
                    // Released last, after the transaction has ended, on both the success and the
                    // failure path.
                    sharedSQLiteStatement3.release(supportSQLiteStatementAcquire3);
                }
        }
    }
}

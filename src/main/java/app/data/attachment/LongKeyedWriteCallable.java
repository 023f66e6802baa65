/*
 * Runs one write statement that takes a single long at placeholder 1, inside its own transaction,
 * and returns Unit so it can be the body of a suspending DAO call. The kind picks both the owner's
 * type and which of its shared statements runs: 0 uses
 * AttachmentDaoImpl.deleteByRemoteIdStatement, 1 uses ChurchLeaderDaoImpl.deleteByIdStatement, 2
 * uses DeliveryDaoImpl.deleteDeliveredBeforeStatement, and any other value uses
 * DeliveryItemQuantityCacheDaoImpl.deleteStatement. The owner passed in must match the kind, or
 * the cast in call() throws ClassCastException.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class LongKeyedWriteCallable implements Callable {

    // Selects the owner type and its statement that is run with the bound id.
    public final int kind;
    /**
     * Typed as Object because four DAO classes share this callable; call() casts it according to
     * the kind.
     */
    public final Object owner;
    /**
     * Bound at placeholder 1 for every kind. DeliveryItemQuantityCacheDaoImpl passes its remote
     * delivery id here with kind 3.
     */
    public final long rowId;

    public LongKeyedWriteCallable(Object owner, long rowId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                AttachmentDaoImpl daoImpl = (AttachmentDaoImpl) this.owner;
                RoomDatabase database = daoImpl.database;
                SharedSQLiteStatement stmt = daoImpl.deleteByRemoteIdStatement;
                // Acquired before the transaction and released in the outer finally, after
                // endTransaction, so the shared statement returns to the DAO even when the delete
                // throws.
                SupportSQLiteStatement statement = stmt.acquire();
                statement.bindLong(1, this.rowId);
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the change back.
                    database.beginTransaction();
                    try {
                        // The number of affected rows is dropped, so a statement that matches no
                        // rows still returns Unit.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    stmt.release(statement);
                }
            }
            case 1: {
                ChurchLeaderDaoImpl daoImpl = (ChurchLeaderDaoImpl) this.owner;
                RoomDatabase database = daoImpl.database;
                SharedSQLiteStatement stmt = daoImpl.deleteByIdStatement;
                SupportSQLiteStatement statement = stmt.acquire();
                statement.bindLong(1, this.rowId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    stmt.release(statement);
                }
            }
            case 2: {
                DeliveryDaoImpl daoImpl = (DeliveryDaoImpl) this.owner;
                RoomDatabase database = daoImpl.database;
                SharedSQLiteStatement stmt = daoImpl.deleteDeliveredBeforeStatement;
                SupportSQLiteStatement statement = stmt.acquire();
                statement.bindLong(1, this.rowId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    stmt.release(statement);
                }
            }
            // Reached by kind 3 from DeliveryItemQuantityCacheDaoImpl.deleteByDeliveryId and by
            // any kind other than 0, 1 or 2.
            default: {
                DeliveryItemQuantityCacheDaoImpl daoImpl = (DeliveryItemQuantityCacheDaoImpl) this.owner;
                RoomDatabase database = daoImpl.database;
                SharedSQLiteStatement stmt = daoImpl.deleteStatement;
                SupportSQLiteStatement statement = stmt.acquire();
                statement.bindLong(1, this.rowId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    stmt.release(statement);
                }
            }
        }
    }
}

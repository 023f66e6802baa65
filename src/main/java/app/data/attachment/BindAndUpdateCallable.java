/*
 * Runs one parameterized UPDATE from a shared Room statement inside its own transaction and
 * returns Unit, so it can be the body of a suspending DAO write. The kind field picks the owner
 * DAO and which of its statements runs. call() casts owner and payload to the types that kind
 * expects, so a mismatched pair fails with ClassCastException. Every branch follows the same
 * order: acquire the statement, bind, begin the transaction, execute, mark it successful, end it,
 * release the statement.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.converter.SyncStateConverter;
import outbox.DeliveryLocalDao;
import kotlin.Unit;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import app.delivery.SyncState;

public final class BindAndUpdateCallable implements Callable<Unit> {

    // Selects the owner type and its update statement.
    public final int kind;
    /**
     * Cast in call() to AttachmentDaoImpl, AudioAnswerDaoImpl, DeliveryDaoImpl or
     * DeliveryItemDaoImpl for kinds 0 to 3, and to DeliveryLocalDao for any other kind.
     */
    public final Object owner;
    /**
     * Bound as a string at placeholder 3 for kinds 0 to 3, and at placeholder 1 for every other
     * kind.
     */
    public final String name;
    /**
     * For kinds 0 to 3 this is a SyncState, converted to its database string with
     * SyncStateConverter.toDbValue. For the other kinds it is a String, bound as is at placeholder
     * 2.
     */
    public final Object payload;
    /**
     * Bound as a long at placeholder 1 for kinds 0 to 3, and at placeholder 3 for every other
     * kind.
     */
    public final long rowId;

    /**
     * This constructor stores a SyncState payload, so only kinds 0 to 3 get through call() with
     * it. A kind of 4 or more would reach the String cast of the default branch and throw
     * ClassCastException.
     */
    public BindAndUpdateCallable(Object owner, long rowId, SyncState payload, String name, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.rowId = rowId;
        this.payload = payload;
        this.name = name;
    }

    /**
     * Always sets kind 4, which call() handles in its default branch with
     * DeliveryLocalDao.failStatement and a String payload.
     */
    public BindAndUpdateCallable(DeliveryLocalDao deliveryLocalDao, String name, String payload, long rowId) {
        this.kind = 4;
        this.owner = deliveryLocalDao;
        this.name = name;
        this.payload = payload;
        this.rowId = rowId;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        switch (this.kind) {
            case 0:
                AttachmentDaoImpl attachmentDaoImpl = (AttachmentDaoImpl) this.owner;
                RoomDatabase roomDatabase = attachmentDaoImpl.database;
                SharedSQLiteStatement sharedSQLiteStatement = attachmentDaoImpl.updateRemoteIdStatement;
                // The statement is shared by the DAO, so the outer finally releases it whether or
                // not the update throws.
                SupportSQLiteStatement supportSQLiteStatementAcquire = sharedSQLiteStatement.acquire();
                supportSQLiteStatementAcquire.bindLong(1, this.rowId);
                supportSQLiteStatementAcquire.bindString(2, SyncStateConverter.toDbValue((SyncState) this.payload));
                supportSQLiteStatementAcquire.bindString(3, this.name);
                try {
                    // The transaction begins after binding and ends in a finally. If
                    // executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the update back.
                    roomDatabase.beginTransaction();
                    try {
                        // The count of changed rows is ignored, so Unit is returned even when no
                        // row matches.
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(supportSQLiteStatementAcquire);
                }
            // Same steps as kind 0, against the AudioAnswerDaoImpl database, which that class
            // keeps in the field __db.
            case 1:
                AudioAnswerDaoImpl audioAnswerDaoImpl = (AudioAnswerDaoImpl) this.owner;
                RoomDatabase roomDatabase2 = audioAnswerDaoImpl.__db;
                SharedSQLiteStatement sharedSQLiteStatement2 = audioAnswerDaoImpl.updateRemoteIdStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire2 = sharedSQLiteStatement2.acquire();
                supportSQLiteStatementAcquire2.bindLong(1, this.rowId);
                supportSQLiteStatementAcquire2.bindString(2, SyncStateConverter.toDbValue((SyncState) this.payload));
                supportSQLiteStatementAcquire2.bindString(3, this.name);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(supportSQLiteStatementAcquire2);
                }
            // Same steps as kind 0, using the DeliveryDaoImpl statement.
            case 2:
                DeliveryDaoImpl deliveryDaoImpl = (DeliveryDaoImpl) this.owner;
                RoomDatabase roomDatabase3 = deliveryDaoImpl.database;
                SharedSQLiteStatement sharedSQLiteStatement3 = deliveryDaoImpl.updateRemoteIdStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire3 = sharedSQLiteStatement3.acquire();
                supportSQLiteStatementAcquire3.bindLong(1, this.rowId);
                supportSQLiteStatementAcquire3.bindString(2, SyncStateConverter.toDbValue((SyncState) this.payload));
                supportSQLiteStatementAcquire3.bindString(3, this.name);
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
                    sharedSQLiteStatement3.release(supportSQLiteStatementAcquire3);
                }
            // Same steps as kind 0, using the DeliveryItemDaoImpl statement.
            case 3:
                DeliveryItemDaoImpl deliveryItemDao = (DeliveryItemDaoImpl) this.owner;
                RoomDatabase roomDatabase4 = deliveryItemDao.database;
                SharedSQLiteStatement sharedSQLiteStatement4 = deliveryItemDao.updateRemoteIdStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire4 = sharedSQLiteStatement4.acquire();
                supportSQLiteStatementAcquire4.bindLong(1, this.rowId);
                supportSQLiteStatementAcquire4.bindString(2, SyncStateConverter.toDbValue((SyncState) this.payload));
                supportSQLiteStatementAcquire4.bindString(3, this.name);
                try {
                    roomDatabase4.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire4.executeUpdateDelete();
                        roomDatabase4.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase4.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement4.release(supportSQLiteStatementAcquire4);
                }
            // Reached for kind 4 and for every value outside 0 to 3. The bind order differs from
            // the other kinds: name goes at 1, payload at 2 and rowId at 3.
            default:
                DeliveryLocalDao deliveryLocalDao = (DeliveryLocalDao) this.owner;
                DeliveryDatabase_Impl deliveryDatabase_Impl = (DeliveryDatabase_Impl) deliveryLocalDao.database;
                SharedSQLiteStatement sharedSQLiteStatement5 = (SyncStatementQuery) deliveryLocalDao.failStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire5 = sharedSQLiteStatement5.acquire();
                supportSQLiteStatementAcquire5.bindString(1, this.name);
                supportSQLiteStatementAcquire5.bindString(2, (String) this.payload);
                supportSQLiteStatementAcquire5.bindLong(3, this.rowId);
                try {
                    deliveryDatabase_Impl.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire5.executeUpdateDelete();
                        deliveryDatabase_Impl.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        deliveryDatabase_Impl.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement5.release(supportSQLiteStatementAcquire5);
                }
        }
    }
}

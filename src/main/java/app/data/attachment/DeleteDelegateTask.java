/*
 * Clears a whole table in one transaction for one of three DAO types, chosen by kind: 0 churches,
 * 1 church leaders, any other kind equipment items. The DAO is held as Object and cast in each
 * branch, so a kind paired with the wrong DAO type throws ClassCastException before any SQL runs.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteDelegateTask implements Callable {
    public final int kind;

    public final Object dao;

    public DeleteDelegateTask(final int i, final Object obj) {
        this.kind = i;
        this.dao = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ChurchDaoImpl churchDao = (ChurchDaoImpl) this.dao;
                RoomDatabase __db = churchDao.database;
                SharedSQLiteStatement __statement = churchDao.deleteAllStatement;
                // The statement is acquired before the transaction and released in the outer
                // finally block. It returns to its shared statement even if the delete or the
                // transaction fails.
                SupportSQLiteStatement _stmt = __statement.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The affected row count is discarded. Callers get Unit whether zero rows
                        // or many were deleted.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                    } finally {
                        // The transaction ends before the statement is released. Without the
                        // success mark the delete is rolled back.
                        __db.endTransaction();
                    }
                } finally {
                    __statement.release(_stmt);
                }
                return Unit.INSTANCE;
            case 1:
                // Same steps as kind 0, but run through the church leader DAO's own database and
                // deleteAllStatement.
                ChurchLeaderDaoImpl churchLeaderDao = (ChurchLeaderDaoImpl) this.dao;
                RoomDatabase __db2 = churchLeaderDao.database;
                SharedSQLiteStatement __statement2 = churchLeaderDao.deleteAllStatement;
                SupportSQLiteStatement _stmt2 = __statement2.acquire();
                try {
                    __db2.beginTransaction();
                    try {
                        _stmt2.executeUpdateDelete();
                        __db2.setTransactionSuccessful();
                    } finally {
                        __db2.endTransaction();
                    }
                } finally {
                    __statement2.release(_stmt2);
                }
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 and 1 falls here, including negative or unexpected
                // values.
                EquipmentItemDaoImpl equipmentItemDao = (EquipmentItemDaoImpl) this.dao;
                RoomDatabase __db3 = equipmentItemDao.database;
                SharedSQLiteStatement __statement3 = equipmentItemDao.deleteAllStatement;
                SupportSQLiteStatement _stmt3 = __statement3.acquire();
                try {
                    __db3.beginTransaction();
                    try {
                        _stmt3.executeUpdateDelete();
                        __db3.setTransactionSuccessful();
                    } finally {
                        __db3.endTransaction();
                    }
                } finally {
                    __statement3.release(_stmt3);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Deletes audio answers matching one string key inside a transaction. Kind 0 deletes by the
 * answer's own id, and any other kind deletes by delivery id through a separate shared statement.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class KeyedStatementTask implements Callable<Unit> {
  public final int kind;

  public final AudioAnswerDaoImpl dao;

  public final String key;

  public KeyedStatementTask(final AudioAnswerDaoImpl audioAnswerDaoImpl,
      final String str, final int i) {
    this.kind = i;
    this.dao = audioAnswerDaoImpl;
    this.key = str;
  }

  @Override
  public final Unit call() {
    switch (this.kind) {
      case 0:
        AudioAnswerDaoImpl daoImpl = this.dao;
        String str = this.key;
        RoomDatabase __db = daoImpl.__db;
        SharedSQLiteStatement __statement = daoImpl.deleteByIdStatement;
        SupportSQLiteStatement _stmt = __statement.acquire();
        // The key fills the statement's only placeholder, index 1. Binding happens after acquire
        // and before the transaction starts.
        _stmt.bindString(1, str);
        try {
          __db.beginTransaction();
          try {
            // Zero matching rows is not an error: the count is ignored and Unit is returned.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally block hands the statement back to the shared statement
          // for the next delete, even after a failure.
          __statement.release(_stmt);
        }
        return Unit.INSTANCE;
      default:
        AudioAnswerDaoImpl daoImpl2 = this.dao;
        String str2 = this.key;
        RoomDatabase __db2 = daoImpl2.__db;
        SharedSQLiteStatement __statement2 = daoImpl2.deleteByDeliveryIdStatement;
        SupportSQLiteStatement _stmt2 = __statement2.acquire();
        // Same steps as kind 0, with the key bound to the delivery-id delete instead.
        _stmt2.bindString(1, str2);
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
    }
  }
}

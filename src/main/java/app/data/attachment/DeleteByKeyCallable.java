/*
 * Both branches follow the same sequence: acquire the shared statement, bind position 1 and
 * position 2, execute inside a transaction, commit, and release in the outer finally. The DAO is
 * held as a plain Object and cast only inside call(), so a mode that does not match the DAO passed
 * in fails there with a ClassCastException rather than at construction.
 */
package app.data.attachment;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import outbox.DeliveryLocalDao;

/**
 * Binds a key and a timestamp to a prepared statement and runs it in a transaction. Mode 0 takes
 * the statement of a {@link DeliveryDaoImpl}, any other mode the one of a {@link DeliveryLocalDao}.
 */
public final class DeleteByKeyCallable implements Callable<Unit> {
  public final int mode;

  /**
   * This must be a DeliveryDaoImpl when mode is 0 and a DeliveryLocalDao otherwise, or the cast in
   * call() throws.
   */
  public final Object localDao;

  public final String localId;

  public final long pushedAt;

  public DeleteByKeyCallable(Object localDao, String localId, long pushedAt, int mode) {
    this.mode = mode;
    this.localDao = localDao;
    this.localId = localId;
    this.pushedAt = pushedAt;
  }

  @Override
  @NonNull
  public Unit call() {
    switch (mode) {
      case 0: {
        final DeliveryDaoImpl dao = (DeliveryDaoImpl) localDao;

        final RoomDatabase database = dao.database;

        final SharedSQLiteStatement statement = dao.markSyncedStatement;

        // acquire hands out the DAO's shared compiled statement. It must go back through release
        // so later calls can reuse it.
        final SupportSQLiteStatement query = statement.acquire();

        query.bindString(1, localId);

        query.bindLong(2, pushedAt);

        try {
          database.beginTransaction();

          try {
            // The affected-row count is ignored, so a key that matches no row completes normally.
            query.executeUpdateDelete();

            // Without this mark, endTransaction rolls the write back. An exception from
            // executeUpdateDelete skips the mark and propagates after the rollback.
            database.setTransactionSuccessful();

          } finally {
            database.endTransaction();
          }

        } finally {
          statement.release(query);
        }

        return Unit.INSTANCE;
      }
      default: {
        final DeliveryLocalDao dao = (DeliveryLocalDao) localDao;

        final RoomDatabase database = (DeliveryDatabase_Impl) dao.database;

        final SharedSQLiteStatement statement = (SyncStatementQuery) dao.deleteStatement;

        final SupportSQLiteStatement query = statement.acquire();

        // Positions are 1-based, as in the first branch: 1 takes the key and 2 the timestamp.
        int index = 1;

        query.bindString(index, localId);

        query.bindLong(2, pushedAt);

        try {
          database.beginTransaction();

          try {
            query.executeUpdateDelete();

            database.setTransactionSuccessful();

          } finally {
            database.endTransaction();
          }

        } finally {
          statement.release(query);
        }

        return Unit.INSTANCE;
      }
    }
  }
}

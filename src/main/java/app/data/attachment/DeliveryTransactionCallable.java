/*
 * Both branches use the given DAO's database and adapters. They commit only when the adapter call
 * returns; an exception skips setTransactionSuccessful, so endTransaction rolls back and the
 * exception leaves call(). The Callable is raw because mode 0 yields Unit while the other mode
 * yields a Long.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity;

/**
 * Writes one delivery inside a transaction: mode 0 updates the row, any other mode upserts it and
 * returns its row id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryTransactionCallable implements Callable {
  public final int mode;

  public final DeliveryDaoImpl dao;

  public final DeliveryEntity entity;

  public DeliveryTransactionCallable(final DeliveryDaoImpl dao, final DeliveryEntity entity,
      final int mode) {
    this.mode = mode;
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Object call() throws Exception {
    switch (mode) {
      case 0: {
        final RoomDatabase __db = dao.database;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed. It is discarded here, so an entity whose
          // key matches no row is silently ignored.
          dao.__updateAdapterOfDeliveryEntity.handle(entity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return Unit.INSTANCE;
      }
      default: {
        final RoomDatabase __db = dao.database;
        __db.beginTransaction();
        try {
          final Long _result = dao.__insertAdapterOfDeliveryEntity.upsertAndReturnId(entity);
          __db.setTransactionSuccessful();
          // The id is read before commit and returned after the finally block has ended the
          // transaction.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }
  }
}

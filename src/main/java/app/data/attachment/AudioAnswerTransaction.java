/*
 * Runs one insert or one update of an audio answer inside an explicit transaction on the DAO's
 * database, so callers can execute it as a Callable. Both paths return Unit.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import sk.telmevex.deliverytracker.data.local.entity.AudioAnswerEntity;

public final class AudioAnswerTransaction implements Callable<Unit> {
  public final int kind;

  public final AudioAnswerDaoImpl dao;

  public final AudioAnswerEntity entity;

  public AudioAnswerTransaction(final AudioAnswerDaoImpl audioAnswerDaoImpl,
      final AudioAnswerEntity audioAnswerEntity, final int i) {
    this.kind = i;
    this.dao = audioAnswerDaoImpl;
    this.entity = audioAnswerEntity;
  }

  // Kind 0 updates the entity, any other kind inserts it.
  @Override
  public final Unit call() {
    switch (this.kind) {
      case 0:
        AudioAnswerDaoImpl updateDao = this.dao;
        AudioAnswerEntity updatedEntity = this.entity;

        RoomDatabase __db = updateDao.__db;
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back. The exception then reaches the caller.
        __db.beginTransaction();
        try {
          updateDao.updateAdapter.handle(updatedEntity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return Unit.INSTANCE;
      default:
        AudioAnswerDaoImpl insertDao = this.dao;
        AudioAnswerEntity insertedEntity = this.entity;

        RoomDatabase __db2 = insertDao.__db;
        // The insert path follows the same begin, mark-successful, end order, so a failed insert
        // also leaves no partial write.
        __db2.beginTransaction();
        try {
          insertDao.insertAdapter.insert(insertedEntity);
          __db2.setTransactionSuccessful();
        } finally {
          __db2.endTransaction();
        }
        return Unit.INSTANCE;
    }
  }
}

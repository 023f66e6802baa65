/*
 * Serves DeliveryItemDao for delivery_items. insert, update and deleteByDeliveryId are written out
 * as Callables that open a transaction, make one adapter call or run one statement, and mark
 * success. insertAll, updateSyncState and updateRemoteId hand their values to task objects
 * instead. Both list reads go through readItems. The Flow form keeps one bound query for the
 * flow's whole life, while the suspend form releases its query after its single read. The adapters
 * and the three update statements are built once in the constructor and shared by all calls.
 */
package app.data.attachment;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.SyncStateConverter;
import app.delivery.SyncState;
import db.tasks.RoomTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemDao;
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemEntity;

/**
 * Room DAO for delivery_items. Writes run in a transaction; the list reads map every column of
 * the table.
 */
public final class DeliveryItemDaoImpl implements DeliveryItemDao {
  public final DeliveryDatabase_Impl database;

  public final EntityInsertAdapter insertAdapter;

  public final EntityUpdateAdapter updateAdapter;

  public final SyncStatementQuery deleteByDeliveryIdStatement;

  public final SyncStatementQuery updateSyncStateStatement;

  public final SyncStatementQuery updateRemoteIdStatement;

  public DeliveryItemDaoImpl(final DeliveryDatabase_Impl database) {
    this.database = database;
    this.insertAdapter = new EntityInsertAdapter(this, database, 3);
    this.updateAdapter = new EntityUpdateAdapter(this, database, 2);
    this.deleteByDeliveryIdStatement = new SyncStatementQuery(database, 14);
    this.updateSyncStateStatement = new SyncStatementQuery(database, 15);
    this.updateRemoteIdStatement = new SyncStatementQuery(database, 16);
  }

  @Override
  public Object insert(final DeliveryItemEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The transaction begins before the adapter call and is marked successful only after the
        // call returns. If the insert throws, endTransaction in finally rolls it back, and the
        // exception reaches the caller.
        database.beginTransaction();
        try {
          insertAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<DeliveryItemEntity> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new RoomTask(this, 6, items), continuation);
  }

  @Override
  public Object update(final DeliveryItemEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // handle updates the row whose primary key matches the item's localId. If no such row
          // exists, nothing changes and no error is raised.
          updateAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<DeliveryItemEntity>> getByDeliveryId(final String deliveryLocalId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM delivery_items WHERE deliveryLocalId = ?", 1);
    _statement.bindString(1, deliveryLocalId);
    // The flow runs the same bound query on every change, so it is released only in finalize.
    return CoroutinesRoom.createFlow(database, false, new String[] {"delivery_items"}, new Callable<List<DeliveryItemEntity>>() {
      @Override
      public List<DeliveryItemEntity> call() {
        // Each emission reads again through readItems with the same bound statement.
        return readItems(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getByDeliveryIdList(final String deliveryLocalId,
      final Continuation<? super List<DeliveryItemEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM delivery_items WHERE deliveryLocalId = ?", 1);
    _statement.bindString(1, deliveryLocalId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DeliveryItemEntity>>() {
      @Override
      public List<DeliveryItemEntity> call() {
        // Unlike the flow's statement, this one serves a single read, so it goes back to Room's
        // pool in finally even if mapping throws.
        try {
          return readItems(_statement);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByDeliveryId(final String deliveryLocalId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is borrowed from SyncStatementQuery and bound before the transaction
        // begins. The outer finally returns it even when the delete or the commit throws. A
        // delivery with no items deletes zero rows and still succeeds.
        final SupportSQLiteStatement _stmt = deleteByDeliveryIdStatement.acquire();
        _stmt.bindString(1, deliveryLocalId);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByDeliveryIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSyncState(final String localId, final SyncState state,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new ExecuteUpdateCallable(this, state, localId, 5), continuation);
  }

  @Override
  public Object updateRemoteId(final String localId, final long remoteId, final SyncState state,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new BindAndUpdateCallable(this, remoteId, state, localId, 3), continuation);
  }

  private List<DeliveryItemEntity> readItems(final RoomSQLiteQuery query) {
    // The false flag asks DBUtil not to copy the cursor into memory, and null passes no
    // cancellation signal. Releasing the query is left to the caller.
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the column order of SELECT * does
      // not matter. A missing column throws IllegalArgumentException.
      final int localIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int deliveryLocalIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryLocalId");
      final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int itemNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
      final int quantityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int conditionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
      final int notesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int syncStateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // The list is sized to the row count, so no rows give an empty list, never null.
      final List<DeliveryItemEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // remoteId and notes are nullable, so isNull is checked first and a NULL remoteId stays
        // null instead of being read as 0. The syncState text is turned back into a SyncState
        // through SyncStateConverter.
        _result.add(new DeliveryItemEntity(
            _cursor.getString(localIdIndex),
            _cursor.getString(deliveryLocalIdIndex),
            _cursor.isNull(remoteIdIndex) ? null : _cursor.getLong(remoteIdIndex),
            _cursor.getString(itemNameIndex),
            _cursor.getInt(quantityIndex),
            _cursor.getString(conditionIndex),
            _cursor.isNull(notesIndex) ? null : _cursor.getString(notesIndex),
            SyncStateConverter.toSyncState(_cursor.getString(syncStateIndex))));
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is freed even if a row fails to map.
      _cursor.close();
    }
  }
}

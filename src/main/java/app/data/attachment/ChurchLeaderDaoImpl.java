package app.data.attachment;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;

import db.tasks.ChurchInsertAdapter;
import db.tasks.RoomTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.dao.ChurchLeaderDao;
import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity;

/**
 * Every method hands its work to CoroutinesRoom.execute. Writes pass true so they run inside a
 * transaction. The read passes false plus a cancellation signal, so the query can stop when its
 * coroutine is cancelled.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChurchLeaderDaoImpl implements ChurchLeaderDao {
  public final DeliveryDatabase_Impl __db;

  public final ChurchInsertAdapter __insertionAdapterOfChurchLeaderEntity;

  public final SharedStatement __preparedStmtOfDeleteAll;

  public final SharedStatement __preparedStmtOfDeleteById;

  public ChurchLeaderDaoImpl(@NonNull final DeliveryDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfChurchLeaderEntity = new ChurchInsertAdapter(__db, 8);
    this.__preparedStmtOfDeleteAll = new SharedStatement(__db, 4);
    this.__preparedStmtOfDeleteById = new SharedStatement(__db, 5);
  }

  @Override
  public Object insertAll(final List<ChurchLeaderEntity> items,
      final Continuation<? super Unit> $completion) {
    final RoomTask _task = new RoomTask(this, 2, items);
    return CoroutinesRoom.execute(__db, true, _task, $completion);
  }

  @Override
  public Object insert(final ChurchLeaderEntity item,
      final Continuation<? super Unit> $completion) {
    final RoomTask _task = new RoomTask(this, 3, item);
    return CoroutinesRoom.execute(__db, true, _task, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final ClearTableCallable _task = new ClearTableCallable(1, this);
    return CoroutinesRoom.execute(__db, true, _task, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    final DeleteByIdCallable _task = new DeleteByIdCallable(this, id, 1);
    return CoroutinesRoom.execute(__db, true, _task, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ChurchLeaderEntity>> $completion) {
    // NOCASE folds ASCII letter case only, so "anna" and "Anna" sort side by side, while accented
    // capitals still compare by their raw value.
    final String _sql = "SELECT * FROM church_leaders ORDER BY fullName COLLATE NOCASE ASC";
    // The SQL has no placeholders, so the statement is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final RoomTask _task = new RoomTask(this, 4, _statement);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _task, $completion);
  }
}

/*
 * Implements the church-leader DAO on Room by wrapping each operation in a small task object
 * tagged with a mode number and handing it to CoroutinesRoom.execute, which runs it and resumes
 * the caller's continuation. Writes run with the transaction flag set. The single read runs
 * without it and with a cancellation signal. The insert adapter and the two shared statements are
 * built once in the constructor and kept in public fields, so the task objects can reach them
 * through the DAO reference they receive as this.
 */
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChurchLeaderDaoImpl implements ChurchLeaderDao {
  public final DeliveryDatabase_Impl database;

  public final ChurchInsertAdapter insertAdapter;

  // Room's shared statements are compiled once and then acquired and released around each use, so
  // every call of a delete reuses the same prepared statement.
  public final SyncStatementQuery deleteAllStatement;

  public final SyncStatementQuery deleteByIdStatement;

  public ChurchLeaderDaoImpl(@NonNull final DeliveryDatabase_Impl database) {
    this.database = database;
    // The integer passed to each constructor selects which variant the class builds; the values
    // must match what those classes expect.
    this.insertAdapter = new ChurchInsertAdapter(database, 8);
    this.deleteAllStatement = new SyncStatementQuery(database, 4);
    this.deleteByIdStatement = new SyncStatementQuery(database, 5);
  }

  @Override
  public Object insertAll(final List<ChurchLeaderEntity> items,
      final Continuation<? super Unit> $completion) {
    final RoomTask _task = new RoomTask(this, 2, items);
    // The true flag runs the task inside a transaction. The Object result is either the finished
    // value or Kotlin's suspension marker, because this is a compiled suspend function.
    return CoroutinesRoom.execute(database, true, _task, $completion);
  }

  @Override
  public Object insert(final ChurchLeaderEntity item,
      final Continuation<? super Unit> $completion) {
    final RoomTask _task = new RoomTask(this, 3, item);
    return CoroutinesRoom.execute(database, true, _task, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final DeleteDelegateTask _task = new DeleteDelegateTask(1, this);
    return CoroutinesRoom.execute(database, true, _task, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    // The id is captured in the callable now and bound only when the callable runs on Room's
    // executor.
    final LongKeyedWriteCallable _task = new LongKeyedWriteCallable(this, id, 1);
    return CoroutinesRoom.execute(database, true, _task, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ChurchLeaderEntity>> $completion) {
    // COLLATE NOCASE ignores ASCII case when sorting, so "adam" comes before "Bob" instead of
    // after it as plain binary order would place it.
    final String _sql = "SELECT * FROM church_leaders ORDER BY fullName COLLATE NOCASE ASC";
    // The argument count is zero because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running query instead of waiting for it to
    // finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final RoomTask _task = new RoomTask(this, 4, _statement);
    // The false flag skips the transaction, because a single SELECT needs none.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _task, $completion);
  }
}

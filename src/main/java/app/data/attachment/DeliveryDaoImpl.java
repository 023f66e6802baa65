/*
 * Turns each DeliveryDao call into a Room coroutine job. A read binds its arguments into a
 * RoomSQLiteQuery; a write passes its values, with this DAO, to a task object. CoroutinesRoom runs
 * the query or task and resumes the continuation with its result. The constructor builds the
 * upsert and update adapters and seven SyncStatementQuery objects once, each with the database and
 * a number, and keeps them in public final fields for every later call. No method reaches the
 * database without going through CoroutinesRoom.
 */
package app.data.attachment;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.List;

import app.data.converter.SyncStateConverter;
import app.delivery.SyncState;
import db.tasks.RoomTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.dao.DeliveryDao;
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity;

/**
 * Room DAO for the deliveries table. Writes run in a transaction; one-shot reads pass a
 * cancellation signal and the Flow reads watch "deliveries".
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DeliveryDaoImpl implements DeliveryDao {
  // Every CoroutinesRoom call, and every adapter and statement object below, is bound to this one
  // database.
  public final DeliveryDatabase_Impl database;

  /** insert is an upsert: a plain INSERT, and the UPDATE of mode 0 when localId exists. */
  public final EntityUpsertionAdapter<DeliveryEntity> __insertAdapterOfDeliveryEntity;

  public final DeliveryUpdateAdapter __updateAdapterOfDeliveryEntity;

  public final SyncStateConverter syncStateConverter = new SyncStateConverter();

  public final SyncStatementQuery __preparedStmtOfUpdateDeliveryFields;

  public final SyncStatementQuery deleteByIdStatement;

  public final SyncStatementQuery updateSyncStateStatement;

  public final SyncStatementQuery updateRemoteIdStatement;

  public final SyncStatementQuery updateLastSyncErrorStatement;

  public final SyncStatementQuery markSyncedStatement;

  public final SyncStatementQuery deleteDeliveredBeforeStatement;

  public DeliveryDaoImpl(final DeliveryDatabase_Impl database) {
    this.database = database;
    // EntityUpsertionAdapter tries the insert adapter first. When SQLite reports a unique-key
    // conflict, it hands the same entity to the update adapter, so a repeated localId rewrites the
    // row instead of failing.
    this.__insertAdapterOfDeliveryEntity = new EntityUpsertionAdapter(
        new EntityInsertAdapter(this, database, 2), new DeliveryUpdateAdapter(this, database, 0));
    // This update adapter is built with 1, while the fallback inside the upsert is built with 0,
    // so the two are separate instances.
    this.__updateAdapterOfDeliveryEntity = new DeliveryUpdateAdapter(this, database, 1);
    this.__preparedStmtOfUpdateDeliveryFields = new SyncStatementQuery(database, 6);
    this.deleteByIdStatement = new SyncStatementQuery(database, 7);
    this.updateSyncStateStatement = new SyncStatementQuery(database, 8);
    this.updateRemoteIdStatement = new SyncStatementQuery(database, 9);
    this.updateLastSyncErrorStatement = new SyncStatementQuery(database, 10);
    this.markSyncedStatement = new SyncStatementQuery(database, 11);
    this.deleteDeliveredBeforeStatement = new SyncStatementQuery(database, 12);
  }

  @Override
  public Object insert(final DeliveryEntity delivery, final Continuation<? super Long> continuation) {
    // insert and update use one task class and pass 1 or 0 respectively. The true flag runs the
    // task inside a Room transaction.
    return CoroutinesRoom.execute(database, true, new DeliveryTransactionCallable(this, delivery, 1), continuation);
  }

  @Override
  public Object update(final DeliveryEntity delivery, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new DeliveryTransactionCallable(this, delivery, 0), continuation);
  }

  @Override
  public Object getById(final String localId, final Continuation<? super DeliveryEntity> continuation) {
    // acquire takes a statement with one argument slot from Room's shared pool, and binding starts
    // at index 1 for the first placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM deliveries WHERE localId = ?", 1);
    _statement.bindString(1, localId);
    // The signal lets Room cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new DeliveryQueryCallable(this, _statement, 1), continuation);
  }

  @Override
  public Flow<DeliveryEntity> getByIdFlow(final String localId) {
    // createFlow re-runs this one bound statement each time Room reports a change to the
    // deliveries table, so the statement lives as long as the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM deliveries WHERE localId = ?", 1);
    _statement.bindString(1, localId);
    return CoroutinesRoom.createFlow(database, false, new String[] {"deliveries"}, new DeliveryQueryCallable(this, _statement, 3));
  }

  @Override
  public Object getByRemoteId(final long remoteId, final Continuation<? super DeliveryEntity> continuation) {
    // remoteId is not a key column, and LIMIT 1 returns a single row even if several deliveries
    // share a remote id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM deliveries WHERE remoteId = ? LIMIT 1", 1);
    _statement.bindLong(1, remoteId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new DeliveryQueryCallable(this, _statement, 2), continuation);
  }

  @Override
  public Object getRecent(final int limit, final Continuation<? super List<DeliveryEntity>> continuation) {
    // Rows come newest deliveredAt first. A limit of 10 returns the ten latest rows, 0 returns
    // none, and SQLite treats a negative limit as no limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM deliveries ORDER BY deliveredAt DESC LIMIT ?", 1);
    _statement.bindLong(1, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new DeliveryQueryCallable(this, _statement, 5), continuation);
  }

  @Override
  public Flow<List<DeliveryEntity>> getAllDeliveries() {
    // The query has no placeholders, so acquire reserves zero slots. The list is emitted again on
    // every change to deliveries, newest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM deliveries ORDER BY deliveredAt DESC", 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"deliveries"}, new DeliveryQueryCallable(this, _statement, 0));
  }

  @Override
  public Flow<List<DeliveryEntity>> getPendingSync(final List<? extends SyncState> states) {
    // The builder adds one placeholder per state. For two states the SQL ends with IN (?,?) ORDER
    // BY createdAtLocal, and the loop binds the converter's text for each state at indexes 1 and
    // 2. Rows come oldest created first.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM deliveries WHERE syncState IN (");
    StringUtil.appendPlaceholders(_stringBuilder, states.size());
    _stringBuilder.append(") ORDER BY createdAtLocal");
    // The slot count must equal states.size() so that every placeholder has an argument. An empty
    // list produces IN (), which SQLite accepts and which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), states.size());
    int _argIndex = 1;
    for (SyncState _item : states) {
      _statement.bindString(_argIndex, SyncStateConverter.toDbValue(_item));
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"deliveries"}, new DeliveryQueryCallable(this, _statement, 4));
  }

  @Override
  public Object getPendingSyncCount(final Continuation<? super Integer> continuation) {
    // The literal 'SYNCED' must equal the text that SyncStateConverter stores for that state, or
    // every row counts as pending.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM deliveries WHERE syncState != 'SYNCED'", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new DeliveryQueryCallable(this, _statement, 6), continuation);
  }

  @Override
  public Object updateSyncState(final String localId, final SyncState state,
      final Continuation<? super Unit> continuation) {
    // The new state and the localId go to one task, built with 3, which runs as a transactional
    // write.
    return CoroutinesRoom.execute(database, true, new ExecuteUpdateCallable(this, state, localId, 3), continuation);
  }

  @Override
  public Object updateRemoteId(final String localId, final long remoteId, final SyncState state,
      final Continuation<? super Unit> continuation) {
    // The remote id and the new state go to one task, so both columns change inside the same
    // transaction.
    return CoroutinesRoom.execute(database, true, new BindAndUpdateCallable(this, remoteId, state, localId, 2), continuation);
  }

  @Override
  public Object updateLastSyncError(final String localId, final String error,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new ExecuteUpdateCallable(this, error, localId), continuation);
  }

  @Override
  public Object markSynced(final String localId, final long updatedAtLocal,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new DeleteByKeyCallable(this, localId, updatedAtLocal, 0), continuation);
  }

  @Override
  public Object updateSyncedChurchProfile(final long churchId, final String churchName,
      final String city, final String district, final String country, final Integer membersCount,
      final Continuation<? super Unit> continuation) {
    // membersCount is boxed and may be null. All six values go to one task, so the church fields
    // change together in one transaction.
    return CoroutinesRoom.execute(database, true,
        new UpdateDeliveryFieldsCallable(this, churchName, city, district, country, membersCount, churchId), continuation);
  }

  @Override
  public Object deleteById(final String localId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new RoomTask(this, 5, localId), continuation);
  }

  @Override
  public Object deleteDeliveredBefore(final long deliveredAt, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new LongKeyedWriteCallable(this, deliveredAt, 2), continuation);
  }
}

/*
 * Implements the attachment data-access interface on Room. Writes become small Callable tasks that
 * run through CoroutinesRoom.execute inside a transaction. Reads build a RoomSQLiteQuery, bind its
 * arguments and pass it to AttachmentQueryTask, whose int kind picks how rows are mapped.
 * Statements and adapters are built once in the constructor and shared by every call on this
 * instance. The suspending methods return Object, holding either the result or the coroutine
 * suspension marker.
 */
package app.data.attachment;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.List;

import app.data.converter.SyncStateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import db.tasks.AttachmentStatement;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.dao.AttachmentDao;
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity;
import app.delivery.SyncState;

public final class AttachmentDaoImpl implements AttachmentDao {
  /**
   * The database that every task created here runs against, and the lock CoroutinesRoom uses for
   * its transactions.
   */
  public final DeliveryDatabase_Impl database;

  public final EntityInsertAdapter insertAdapter;

  public final EntityUpdateAdapter updateAdapter;

  public final AttachmentStatement deleteByIdStatement;

  public final AttachmentStatement deleteByDeliveryIdStatement;

  public final AttachmentStatement deleteByRemoteIdStatement;

  public final AttachmentStatement updateRemoteIdStatement;

  public final AttachmentStatement updateSyncStateStatement;

  public final AttachmentStatement updateUploadProgressStatement;

  public final AttachmentStatement claimUploadStatement;

  public final SyncStateConverter syncStateConverter = new SyncStateConverter();

  public AttachmentDaoImpl(final DeliveryDatabase_Impl database) {
    this.database = database;
    // Tasks receive this DAO rather than an adapter or statement, so they read these public fields
    // from it.
    this.insertAdapter = new EntityInsertAdapter(this, database, 0);
    this.updateAdapter = new EntityUpdateAdapter(this, database, 0);
    // Each statement object is built once and reused by later calls. Each gets its own number, 20
    // through 26 in field order, so swapping two constructor lines would change which field holds
    // which statement.
    this.deleteByIdStatement = new AttachmentStatement(database, 20);
    this.deleteByDeliveryIdStatement = new AttachmentStatement(database, 21);
    this.deleteByRemoteIdStatement = new AttachmentStatement(database, 22);
    this.updateRemoteIdStatement = new AttachmentStatement(database, 23);
    this.updateSyncStateStatement = new AttachmentStatement(database, 24);
    this.updateUploadProgressStatement = new AttachmentStatement(database, 25);
    this.claimUploadStatement = new AttachmentStatement(database, 26);
  }

  @Override
  public Object insert(final AttachmentEntity attachment, final Continuation<? super Unit> continuation) {
    // The second argument true runs the task inside a transaction. Kind 0 here and kind 1 in
    // update are what separate the two writes within AttachmentWriteCallable.
    return CoroutinesRoom.execute(database, true, new AttachmentWriteCallable(this, attachment, 0), continuation);
  }

  @Override
  public Object update(final AttachmentEntity attachment, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new AttachmentWriteCallable(this, attachment, 1), continuation);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    // In StringKeyedWriteCallable the kind comes first, unlike the other task classes. deleteById uses 0,
    // claimUpload uses 1 and deleteByDeliveryId uses 2.
    return CoroutinesRoom.execute(database, true, new StringKeyedWriteCallable(0, this, id), continuation);
  }

  @Override
  public Object deleteByDeliveryId(final String deliveryId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new StringKeyedWriteCallable(2, this, deliveryId), continuation);
  }

  @Override
  public Object deleteByRemoteId(final long remoteId, final Continuation<? super Unit> continuation) {
    // The remote id is a long, so this delete needs a separate task type from the string-keyed
    // deletes.
    return CoroutinesRoom.execute(database, true, new LongKeyedWriteCallable(this, remoteId, 0), continuation);
  }

  @Override
  public Object claimUpload(final String localId, final Continuation<? super Integer> continuation) {
    // Shares StringKeyedWriteCallable with the deletes and is told apart only by kind 1. Its
    // result is the number of rows claimed, 0 when the attachment no longer waits for upload.
    return CoroutinesRoom.execute(database, true, new StringKeyedWriteCallable(1, this, localId), continuation);
  }

  @Override
  public Object updateUploadProgress(final String localId, final int bytesWritten,
      final Continuation<? super Unit> continuation) {
    // The byte count is passed first and the local id last, an order unlike the other task
    // constructors.
    return CoroutinesRoom.execute(database, true, new DeliveryKeyedUpdateCallable(bytesWritten, this, localId), continuation);
  }

  @Override
  public Object updateRemoteId(final String localId, final long remoteId, final SyncState state,
      final Continuation<? super Unit> continuation) {
    // The new remote id and sync state are set together for one local id in a single transactional
    // task.
    return CoroutinesRoom.execute(database, true, new BindAndUpdateCallable(this, remoteId, state, localId, 0), continuation);
  }

  @Override
  public Object updateSyncState(final String localId, final SyncState state,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new ExecuteUpdateCallable(this, state, localId, 0), continuation);
  }

  @Override
  public Flow<List<AttachmentEntity>> getByDeliveryId(final String deliveryLocalId) {
    // The same SQL also backs getByDeliveryIdList. Only the task kind differs: 1 for this flow, 2
    // for the one-shot list.
    final String _sql = "SELECT * FROM attachments WHERE deliveryLocalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind indexes start at 1, so the single placeholder is index 1.
    _statement.bindString(_argIndex, deliveryLocalId);
    // createFlow re-runs the query whenever the "attachments" table is invalidated. It takes no
    // cancellation signal because collecting the flow controls its lifetime.
    return CoroutinesRoom.createFlow(database, false, new String[] {"attachments"}, new AttachmentQueryTask(this, _statement, 1));
  }

  @Override
  public Object getByDeliveryIdList(final String deliveryLocalId,
      final Continuation<? super List<AttachmentEntity>> continuation) {
    final String _sql = "SELECT * FROM attachments WHERE deliveryLocalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deliveryLocalId);
    // The signal lets a cancelled coroutine abort a query that is still running instead of waiting
    // for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new AttachmentQueryTask(this, _statement, 2), continuation);
  }

  @Override
  public Object getByDeliveryIds(final List<String> deliveryLocalIds,
      final Continuation<? super List<AttachmentEntity>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example with three ids: the SQL becomes "... IN (?,?,?)", the statement is acquired for 3
    // arguments, and the ids are bound at indexes 1, 2 and 3 in list order. An empty list appends
    // no placeholders and binds nothing.
    _stringBuilder.append("SELECT * FROM attachments WHERE deliveryLocalId IN (");
    final int _inputSize = deliveryLocalIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : deliveryLocalIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new AttachmentQueryTask(this, _statement, 3), continuation);
  }

  @Override
  public Object getPendingUploadList(final List<? extends SyncState> states,
      final Continuation<? super List<AttachmentEntity>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM attachments WHERE syncState IN (");
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (SyncState _item : states) {
      // Each enum value is turned into its stored string before binding, so the IN list compares
      // against the text kept in the syncState column.
      final String _tmp = SyncStateConverter.toDbValue(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new AttachmentQueryTask(this, _statement, 4), continuation);
  }

  @Override
  public Object getById(final String localId,
      final Continuation<? super AttachmentEntity> continuation) {
    final String _sql = "SELECT * FROM attachments WHERE localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, localId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Kind 0 selects AttachmentQueryTask's single-entity mapping, unlike the list kinds 1 to 5.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new AttachmentQueryTask(this, _statement, 0), continuation);
  }

  @Override
  public Flow<List<AttachmentEntity>> allFlow() {
    // Rows come back sorted by fileName for every emission of this flow.
    final String _sql = "SELECT * FROM attachments ORDER BY fileName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"attachments"}, new AttachmentQueryTask(this, _statement, 5));
  }

  @Override
  public Flow<Integer> pendingCount() {
    // Rows whose syncState is NULL are not counted, because "!=" against NULL is not true in SQL.
    final String _sql = "SELECT COUNT(*) FROM attachments WHERE syncState != 'SYNCED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"attachments"}, new AttachmentQueryTask(this, _statement, 7));
  }

  @Override
  public Object getTotalCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM attachments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Kind 6 is the one-shot count and kind 7 is pendingCount's flow. Both read a single COUNT(*)
    // value.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new AttachmentQueryTask(this, _statement, 6), continuation);
  }
}

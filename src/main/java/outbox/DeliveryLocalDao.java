/*
 * Implements the outbox DAO on Room. Writes go through CoroutinesRoom.execute with the transaction
 * flag set, and one-shot reads go through it unset and with a cancellation signal. The two flows
 * run their query again whenever the named table changes. Reads hand their acquired statement to a
 * QueryCallable and writes hand their argument to a RoomTask or another callable, each with a kind
 * number, while the upsertion adapters and the statements built in the constructor are kept on
 * this DAO for its whole life.
 */
package outbox;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.data.attachment.BindAndUpdateCallable;
import app.data.attachment.DeleteByKeyCallable;
import app.data.attachment.QueryCallable;
import app.data.attachment.SyncStatementQuery;
import db.tasks.RoomTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.dao.OutboxDao;
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity;
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity;

/**
 * Room DAO for the outbox (pending_operations) and sync_metadata. put and putMetadata upsert by
 * key; complete and fail act only on the revision they are given.
 */
public final class DeliveryLocalDao implements OutboxDao {
  /**
   * The database that every adapter, statement and CoroutinesRoom call in this DAO is bound to.
   */
  public final DeliveryDatabase_Impl database;

  /**
   * Inserts a new operation and falls back to the keyed update when the key already exists, so a
   * re-put operation keeps its row and its rowid.
   */
  public final EntityUpsertionAdapter<PendingOperationEntity> pendingOperationAdapter;

  public final EntityUpsertionAdapter<SyncMetadataEntity> syncMetadataAdapter;

  public final SyncStatementQuery deleteStatement;

  public final SyncStatementQuery failStatement;

  public final SyncStatementQuery syncStatement;

  public DeliveryLocalDao(final DeliveryDatabase_Impl database) {
    this.database = database;
    // Both halves of this adapter share bindOperation, so the insert and update column lists must
    // keep the same order of the six columns.
    this.pendingOperationAdapter = new EntityUpsertionAdapter<>(
        new EntityInsertionAdapter<PendingOperationEntity>(database) {
          @Override
          protected String createQuery() {
            return "INSERT INTO `pending_operations` (`key`,`kind`,`payload`,`deliveryLocalId`,`revision`,`lastError`) VALUES (?,?,?,?,?,?)";
          }

          @Override
          protected void bind(final SupportSQLiteStatement statement, final PendingOperationEntity entity) {
            bindOperation(statement, entity);
          }
        },
        new EntityDeletionOrUpdateAdapter<PendingOperationEntity>(database) {
          @Override
          protected String createQuery() {
            // The SET list also rewrites key, with the entity's own key, which is the same value
            // the WHERE clause matches.
            return "UPDATE `pending_operations` SET `key` = ?,`kind` = ?,`payload` = ?,`deliveryLocalId` = ?,`revision` = ?,`lastError` = ? WHERE `key` = ?";
          }

          @Override
          protected void bind(final SupportSQLiteStatement statement, final PendingOperationEntity entity) {
            bindOperation(statement, entity);
            // Index 7 is the WHERE key, placed after the six values that bindOperation binds.
            statement.bindString(7, entity.getKey());
          }
        });
    // The same pattern for sync metadata: the insert binds key and value, and the update binds
    // both again with the key repeated for its WHERE clause.
    this.syncMetadataAdapter = new EntityUpsertionAdapter<>(
        new EntityInsertionAdapter<SyncMetadataEntity>(database) {
          @Override
          protected String createQuery() {
            return "INSERT INTO `sync_metadata` (`key`,`value`) VALUES (?,?)";
          }

          @Override
          protected void bind(final SupportSQLiteStatement statement, final SyncMetadataEntity entity) {
            statement.bindString(1, entity.getKey());
            statement.bindString(2, entity.getValue());
          }
        },
        new EntityDeletionOrUpdateAdapter<SyncMetadataEntity>(database) {
          @Override
          protected String createQuery() {
            return "UPDATE `sync_metadata` SET `key` = ?,`value` = ? WHERE `key` = ?";
          }

          @Override
          protected void bind(final SupportSQLiteStatement statement, final SyncMetadataEntity entity) {
            statement.bindString(1, entity.getKey());
            statement.bindString(2, entity.getValue());
            statement.bindString(3, entity.getKey());
          }
        });
    // These statements are created once for each DAO and held in final fields.
    this.deleteStatement = new SyncStatementQuery(database, 19);
    this.failStatement = new SyncStatementQuery(database, 20);
    this.syncStatement = new SyncStatementQuery(database, 21);
  }

  /**
   * Binds the six pending_operations columns in declaration order. Only deliveryLocalId and
   * lastError have a null branch, which writes SQL NULL; key, kind and payload are bound as
   * strings with no check.
   */
  private static void bindOperation(final SupportSQLiteStatement statement,
      final PendingOperationEntity entity) {
    statement.bindString(1, entity.getKey());
    statement.bindString(2, entity.getKind());
    statement.bindString(3, entity.getPayload());
    if (entity.getDeliveryLocalId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getDeliveryLocalId());
    }
    statement.bindLong(5, entity.getRevision());
    if (entity.getLastError() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getLastError());
    }
  }

  @Override
  public Object pending(final Continuation<? super List<PendingOperationEntity>> continuation) {
    // ORDER BY rowid returns operations in the order their rows were first inserted, because an
    // upsert of an existing key updates that row in place.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_operations ORDER BY rowid", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new QueryCallable(this, _statement, 2), continuation);
  }

  @Override
  public Flow<List<PendingOperationEntity>> pendingFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_operations ORDER BY rowid", 0);
    // The table list is what Room watches, so any write to pending_operations makes the flow emit
    // a fresh list from the same query.
    return CoroutinesRoom.createFlow(database, false, new String[] {"pending_operations"}, new QueryCallable(this, _statement, 1));
  }

  @Override
  public Object put(final PendingOperationEntity operation, final Continuation<? super Unit> continuation) {
    // Runs in a write transaction through the pending-operation upsert.
    return CoroutinesRoom.execute(database, true, new RoomTask(this, 14, operation), continuation);
  }

  @Override
  public Object complete(final String key, final long revision, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new DeleteByKeyCallable(this, key, revision, 1), continuation);
  }

  @Override
  public Object fail(final String key, final long revision, final String message,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new BindAndUpdateCallable(this, message, key, revision), continuation);
  }

  @Override
  public Object metadata(final String key, final Continuation<? super String> continuation) {
    // Reads only the value column of the single row whose key matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM sync_metadata WHERE `key` = ?", 1);
    _statement.bindString(1, key);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new QueryCallable(this, _statement, 3), continuation);
  }

  @Override
  public Flow<List<SyncMetadataEntity>> metadataFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_metadata", 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"sync_metadata"}, new QueryCallable(this, _statement, 5));
  }

  @Override
  public Object metadataMatching(final String pattern,
      final Continuation<? super List<SyncMetadataEntity>> continuation) {
    // The pattern goes to SQLite LIKE unchanged, so the caller supplies the wildcards. For
    // example, sync_% matches every key beginning with sync followed by at least one more
    // character, because the underscore also matches any single character.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_metadata WHERE `key` LIKE ?", 1);
    _statement.bindString(1, pattern);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new QueryCallable(this, _statement, 4), continuation);
  }

  @Override
  public Object putMetadata(final SyncMetadataEntity metadata, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new RoomTask(this, 15, metadata), continuation);
  }

  @Override
  public Object removeMetadata(final String key, final Continuation<? super Unit> continuation) {
    // Removal by key goes through the same write-transaction path as putMetadata, with the key
    // itself as the task argument.
    return CoroutinesRoom.execute(database, true, new RoomTask(this, 13, key), continuation);
  }
}

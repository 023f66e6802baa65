/*
 * Room DAO for the delivery_item_quantities_cache table that wraps each operation in a Callable
 * and runs it with CoroutinesRoom.execute on the shared database. The writes pass true so Room
 * runs them in a transaction. The read passes false together with a cancellation signal, so a
 * cancelled coroutine can stop the query.
 */
package app.data.attachment;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemQuantityCacheDao;
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity;
import db.tasks.ChurchInsertAdapter;
import db.tasks.RoomTask;

public final class DeliveryItemQuantityCacheDaoImpl implements DeliveryItemQuantityCacheDao {
    public final DeliveryDatabase_Impl database;

    public final ChurchInsertAdapter insertAdapter;

    /**
     * Run by the default branch of LongKeyedWriteCallable, which binds the delivery id at
     * placeholder 1.
     */
    public final SyncStatementQuery deleteStatement;

    public DeliveryItemQuantityCacheDaoImpl(final DeliveryDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new ChurchInsertAdapter(database, 9);
        this.deleteStatement = new SyncStatementQuery(database, 17);
    }

    @Override
    public Object insert(final DeliveryItemQuantityCacheEntity item,
        final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new RoomTask(this, 8, item), $completion);
    }

    @Override
    public Object insertAll(final List<DeliveryItemQuantityCacheEntity> items,
        final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new RoomTask(this, 7, items), $completion);
    }

    @Override
    public Object deleteByDeliveryId(final long remoteDeliveryId,
        final Continuation<? super Unit> $completion) {
        // Kind 3 falls into the default branch of LongKeyedWriteCallable, which runs
        // deleteStatement with remoteDeliveryId.
        return CoroutinesRoom.execute(database, true, new LongKeyedWriteCallable(this, remoteDeliveryId, 3), $completion);
    }

    @Override
    public Object getByDeliveryId(final long remoteDeliveryId,
        final Continuation<? super List<DeliveryItemQuantityCacheEntity>> $completion) {
        final String _sql = "SELECT * FROM delivery_item_quantities_cache WHERE remoteDeliveryId = ?";
        // Acquired with one argument slot to match the single placeholder. The id is bound at
        // index 1 before the task runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, remoteDeliveryId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new RoomTask(this, 9, _statement), $completion);
    }
}

/*
 * Room DAO for the equipment_items table. Each method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute. The three writes pass inTransaction true. The read passes false and also
 * gets a cancellation signal, so a cancelled coroutine can stop the query.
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
import sk.telmevex.deliverytracker.data.local.dao.EquipmentItemDao;
import sk.telmevex.deliverytracker.data.local.entity.EquipmentItemEntity;
import db.tasks.ChurchInsertAdapter;
import db.tasks.RoomTask;

public final class EquipmentItemDaoImpl implements EquipmentItemDao {
    public final DeliveryDatabase_Impl database;

    public final ChurchInsertAdapter insertAdapter;

    public final SyncStatementQuery deleteAllStatement;

    public EquipmentItemDaoImpl(final DeliveryDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new ChurchInsertAdapter(database, 10);
        this.deleteAllStatement = new SyncStatementQuery(database, 18);
    }

    @Override
    public Object insert(final EquipmentItemEntity item,
        final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new RoomTask(this, 11, item), $completion);
    }

    @Override
    public Object insertAll(final List<EquipmentItemEntity> items,
        final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new RoomTask(this, 10, items), $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // Unlike the two inserts, this write goes through DeleteDelegateTask rather than RoomTask.
        return CoroutinesRoom.execute(database, true, new DeleteDelegateTask(2, this), $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<EquipmentItemEntity>> $completion) {
        // Sorts by name without regard to letter case, so "drill" comes before "Saw" even though
        // uppercase letters sort first in a plain binary comparison.
        final String _sql = "SELECT * FROM equipment_items ORDER BY name COLLATE NOCASE ASC";
        // Acquired with zero argument slots because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new RoomTask(this, 12, _statement), $completion);
    }
}

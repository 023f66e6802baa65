/*
 * Church access on Room. Bulk insert and clear-all run as transactional tasks. The list reads
 * share one SQL string and differ only in the ChurchQueryTask kind and in whether they run once or
 * as a flow. Every task is given this DAO and reads its database and statement fields from it.
 */
package app.data.attachment;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import db.tasks.ChurchInsertAdapter;
import db.tasks.RoomTask;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.dao.ChurchDao;
import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity;

public final class ChurchDaoImpl implements ChurchDao {
    public final DeliveryDatabase_Impl database;

    public final ChurchInsertAdapter insertAdapter;

    public final SyncStatementQuery deleteAllStatement;

    public ChurchDaoImpl(final DeliveryDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new ChurchInsertAdapter(database, 7);
        // Kind 3 of SyncStatementQuery is "DELETE FROM churches", the statement that deleteAll
        // runs.
        this.deleteAllStatement = new SyncStatementQuery(database, 3);
    }

    @Override
    public Object insertAll(final List<ChurchEntity> churches,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new RoomTask(this, 1, churches), continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // DeleteDelegateTask kind 0 casts its DAO to ChurchDaoImpl, so this kind must stay paired
        // with this class.
        return CoroutinesRoom.execute(database, true, new DeleteDelegateTask(0, this), continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<ChurchEntity>> continuation) {
        // COLLATE NOCASE sorts names without regard to case; for example, "alba" comes before
        // "Brno".
        final String _sql = "SELECT * FROM churches ORDER BY name COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new ChurchQueryTask(this, _statement, 0), continuation);
    }

    @Override
    public Object getById(final long id, final Continuation<? super ChurchEntity> continuation) {
        // LIMIT 1 matches ChurchQueryTask kind 2, which reads only the first row and gives null
        // when there is none.
        final String _sql = "SELECT * FROM churches WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new ChurchQueryTask(this, _statement, 2), continuation);
    }

    @Override
    public Flow<List<ChurchEntity>> allFlow() {
        final String _sql = "SELECT * FROM churches ORDER BY name COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Kind 1 leaves the statement unreleased after each run, because the flow re-runs it on
        // every change to "churches". It is released in the task's finalize.
        return CoroutinesRoom.createFlow(database, false, new String[] {"churches"}, new ChurchQueryTask(this, _statement, 1));
    }
}

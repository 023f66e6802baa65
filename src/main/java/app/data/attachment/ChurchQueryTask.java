/*
 * Maps church query results to ChurchEntity objects in three shapes chosen by kind. Kind 0 returns
 * a list and releases its statement. Kind 1 returns a list but keeps the statement so a flow can
 * re-run it. Any other kind returns the first row or null and releases the statement. Every path
 * closes its cursor in a finally block, even when mapping throws.
 */
package app.data.attachment;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity;

public final class ChurchQueryTask implements Callable {
    public final int kind;

    public final ChurchDaoImpl dao;

    public final RoomSQLiteQuery query;

    public ChurchQueryTask(final ChurchDaoImpl churchDaoImpl,
            final RoomSQLiteQuery roomSQLiteQuery, final int i) {
        this.kind = i;
        this.dao = churchDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomSQLiteQuery _statement = this.query;
                // false asks DBUtil not to copy the cursor, and the null argument means this query
                // has no cancellation signal.
                Cursor _cursor = DBUtil.query(this.dao.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per call, not per row. A missing
                    // column fails here, before any rows are read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    int _cursorIndexOfMembersNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "membersNumber");
                    // The list is presized to the row count, so it does not grow while rows are
                    // added.
                    List<ChurchEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // getString returns null for NULL text columns, and the values go into
                        // ChurchEntity as read.
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        String _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        String _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
                        Integer _tmpMembersNumber;
                        // The null check comes before getInt, so a NULL member count stays null
                        // instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfMembersNumber)) {
                            _tmpMembersNumber = null;
                        } else {
                            _tmpMembersNumber = _cursor.getInt(_cursorIndexOfMembersNumber);
                        }
                        ChurchEntity _item = new ChurchEntity(_tmpId, _tmpName, _tmpCity, _tmpCountry, _tmpDistrict, _tmpMembersNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released back to Room. After
                    // release, this task must not be run again.
                    _cursor.close();
                    _statement.release();
                }
            case 1:
                // Only the cursor is closed here. The statement stays acquired for the flow's next
                // run.
                Cursor _cursor2 = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "id");
                    int _cursorIndexOfName2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "name");
                    int _cursorIndexOfCity2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "city");
                    int _cursorIndexOfCountry2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "country");
                    int _cursorIndexOfDistrict2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "district");
                    int _cursorIndexOfMembersNumber2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "membersNumber");
                    List<ChurchEntity> _result2 = new ArrayList<>(_cursor2.getCount());
                    while (_cursor2.moveToNext()) {
                        long _tmpId2 = _cursor2.getLong(_cursorIndexOfId2);
                        String _tmpName2 = _cursor2.getString(_cursorIndexOfName2);
                        String _tmpCity2 = _cursor2.getString(_cursorIndexOfCity2);
                        String _tmpCountry2 = _cursor2.getString(_cursorIndexOfCountry2);
                        String _tmpDistrict2 = _cursor2.getString(_cursorIndexOfDistrict2);
                        Integer _tmpMembersNumber2;
                        if (_cursor2.isNull(_cursorIndexOfMembersNumber2)) {
                            _tmpMembersNumber2 = null;
                        } else {
                            _tmpMembersNumber2 = _cursor2.getInt(_cursorIndexOfMembersNumber2);
                        }
                        ChurchEntity _item2 = new ChurchEntity(_tmpId2, _tmpName2, _tmpCity2, _tmpCountry2, _tmpDistrict2, _tmpMembersNumber2);
                        _result2.add(_item2);
                    }
                    return _result2;
                } finally {
                    _cursor2.close();
                }
            default:
                RoomSQLiteQuery _statement2 = this.query;
                Cursor _cursor3 = DBUtil.query(this.dao.database, _statement2, false, null);
                try {
                    int _cursorIndexOfId3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "id");
                    int _cursorIndexOfName3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "name");
                    int _cursorIndexOfCity3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "city");
                    int _cursorIndexOfCountry3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "country");
                    int _cursorIndexOfDistrict3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "district");
                    int _cursorIndexOfMembersNumber3 = CursorUtil.getColumnIndexOrThrow(_cursor3, "membersNumber");
                    ChurchEntity _result3;
                    // moveToFirst is false on an empty result, which gives null. If there are
                    // extra rows, they are ignored.
                    if (!_cursor3.moveToFirst()) {
                        _result3 = null;
                    } else {
                        long _tmpId3 = _cursor3.getLong(_cursorIndexOfId3);
                        String _tmpName3 = _cursor3.getString(_cursorIndexOfName3);
                        String _tmpCity3 = _cursor3.getString(_cursorIndexOfCity3);
                        String _tmpCountry3 = _cursor3.getString(_cursorIndexOfCountry3);
                        String _tmpDistrict3 = _cursor3.getString(_cursorIndexOfDistrict3);
                        Integer _tmpMembersNumber3;
                        if (_cursor3.isNull(_cursorIndexOfMembersNumber3)) {
                            _tmpMembersNumber3 = null;
                        } else {
                            _tmpMembersNumber3 = _cursor3.getInt(_cursorIndexOfMembersNumber3);
                        }
                        _result3 = new ChurchEntity(_tmpId3, _tmpName3, _tmpCity3, _tmpCountry3, _tmpDistrict3, _tmpMembersNumber3);
                    }
                    return _result3;
                } finally {
                    // This is the same release order as kind 0, so this single-row path is also
                    // one-shot.
                    _cursor3.close();
                    _statement2.release();
                }
        }
    }

    // The flow query (kind 1) is re-run on every change, so its statement is released only here.
    @Override
    public void finalize() throws Throwable {
        // Other kinds have already released their statement in call, so only kind 1 releases here.
        switch (this.kind) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

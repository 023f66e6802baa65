/*
 * Runs one prepared Room query against the delivery database and turns its cursor into Java
 * objects, with the shape of the result chosen by queryKind. Kinds 0, 4 and 5 map every row to a
 * DeliveryEntity and return a List. Kinds 1, 2 and 3 map only the first row and return that entity
 * or null. Any other kind returns the boxed int from the first column of the first row, or 0 when
 * there is no row. Every entity is built from the same 31 named columns, with null checks where
 * the entity field is boxed. The cursor is always closed, but the pooled query is released at the
 * end of call() for kinds 1, 2, 5 and the default, and only from finalize() for kinds 0, 3 and 4,
 * so only those three can run again on the same query.
 */
package app.data.attachment;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.SyncStateConverter;
import app.delivery.SyncState;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity;

/**
 * Room Callable, ktorý podľa queryKind načíta jednu DeliveryEntity, ich zoznam alebo počet.
 */
public final class DeliveryQueryCallable implements Callable {

    /**
     * Picks both the result shape returned by call() and whether finalize() releases the query. It
     * is fixed at construction, so one instance always behaves as the same kind. Any value outside
     * 0 to 5, such as 9 or -1, falls to the default branch and yields an Integer.
     */
    public final int queryKind;
    /**
     * Only its database field is used here, as the database the cursor is opened on.
     */
    public final DeliveryDaoImpl database;
    /**
     * The prepared statement, with whatever arguments were bound to it, that every branch runs.
     * Calling release() hands it back to Room's query pool for reuse, after which this instance no
     * longer owns it. Whether that happens inside call() or in finalize() depends on queryKind.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores the three arguments. No cursor is opened and nothing touches the database until
     * call() runs. The kind is the last parameter here but the first field assigned.
     */
    public DeliveryQueryCallable(final DeliveryDaoImpl database, final RoomSQLiteQuery query, final int queryKind) {
        this.queryKind = queryKind;
        this.database = database;
        this.query = query;
    }

    /**
     * The raw Callable makes the return type a bare Object, so callers cast by kind:
     * List<DeliveryEntity> for 0, 4 and 5, a DeliveryEntity that may be null for 1, 2 and 3, and
     * Integer for every other value. Exceptions raised while reading the cursor are unchecked and
     * leave call() after the matching finally block has run.
     */
    @Override
    public Object call() {
        // Kinds 0 and 4 map and release alike, as do kinds 1 and 2. Kind 3 maps like 1 but leaves
        // release to finalize(), and kind 5 maps like 4 but releases before returning. Kinds 3, 4
        // and 5 delegate to private helpers, while the others inline their mapping.
        switch (queryKind) {
        // Kind 0: every row becomes a DeliveryEntity. This branch never releases the query, so the
        // same instance can be called repeatedly against the same bound arguments.
        case 0: {
        final RoomSQLiteQuery _statement = query;
        // The database is taken from the DAO's field each time call() runs, not captured when the
        // callable is built.
        final DeliveryDatabase_Impl __db = database.database;
        // The false flag tells DBUtil.query not to copy the cursor first, and the null means no
        // cancellation signal. Rows are therefore read from the live cursor, and this query cannot
        // be cancelled from here. From this point the branch owns the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // Every step that can throw once the cursor exists sits inside this try. A missing column
        // or a failing conversion still ends with the cursor closed.
        try {
          // Indexes are resolved by column name once, before the loop, instead of on every row.
          // getColumnIndexOrThrow throws when a name is absent, so the SELECT behind this kind
          // must return all 31 entity columns. Their order in the result set does not matter.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfChurchName = CursorUtil.getColumnIndexOrThrow(_cursor, "churchName");
          final int _cursorIndexOfChurchId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchId");
          final int _cursorIndexOfGpsLocationText = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocationText");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfGpsLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLatitude");
          final int _cursorIndexOfGpsLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLongitude");
          final int _cursorIndexOfChurchMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "churchMembersCount");
          final int _cursorIndexOfDeliveredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredBy");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfNotesText = CursorUtil.getColumnIndexOrThrow(_cursor, "notesText");
          final int _cursorIndexOfInstallationType = CursorUtil.getColumnIndexOrThrow(_cursor, "installationType");
          final int _cursorIndexOfOperationalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "operationalStatus");
          final int _cursorIndexOfInstallationNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "installationNotes");
          final int _cursorIndexOfTrainingScope = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingScope");
          final int _cursorIndexOfTrainingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingStatus");
          final int _cursorIndexOfStorageOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "storageOptions");
          final int _cursorIndexOfSecurityNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "securityNotes");
          final int _cursorIndexOfInstructionProvided = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionProvided");
          final int _cursorIndexOfNotesAudioLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "notesAudioLocalPath");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncError");
          final int _cursorIndexOfCreatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtLocal");
          final int _cursorIndexOfUpdatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtLocal");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfGpsAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsAccuracyMeters");
          final int _cursorIndexOfGpsCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCapturedAt");
          final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
          // Capacity comes from getCount(), so a 12-row result allocates room for exactly 12
          // entities and the list never grows. An empty result gives an empty list, never null.
          final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
          // A freshly opened cursor sits before the first row, so the first moveToNext() lands on
          // row one. It returns false after the last row, which ends the loop without a separate
          // moveToFirst().
          while (_cursor.moveToNext()) {
            final DeliveryEntity _item;
            final String _tmpLocalId;
            // localId has no isNull guard, and neither do churchName, city, district, country,
            // deliveredBy and deviceId. Each is passed to the entity exactly as getString returns
            // it.
            _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            final Long _tmpRemoteId;
            // Nullable whole-number columns go into a boxed Long only after isNull, because
            // getLong has no way to report NULL. A stored 4821 becomes Long 4821, and NULL becomes
            // null.
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            }
            // churchName sits between two nullable Long columns but is itself unguarded. The order
            // of reads follows the constructor's parameter order, not which columns may be null.
            final String _tmpChurchName;
            _tmpChurchName = _cursor.getString(_cursorIndexOfChurchName);
            final Long _tmpChurchId;
            if (_cursor.isNull(_cursorIndexOfChurchId)) {
              _tmpChurchId = null;
            } else {
              _tmpChurchId = _cursor.getLong(_cursorIndexOfChurchId);
            }
            final String _tmpGpsLocationText;
            // gpsLocationText is the one location string that may be null. The city, district and
            // country strings below are read without a check.
            if (_cursor.isNull(_cursorIndexOfGpsLocationText)) {
              _tmpGpsLocationText = null;
            } else {
              _tmpGpsLocationText = _cursor.getString(_cursorIndexOfGpsLocationText);
            }
            // city, district and country are read back to back with no null handling. Making any
            // of them optional needs an isNull arm here and in each of the other four mappings.
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final Double _tmpGpsLatitude;
            // Latitude and longitude are tested separately, so a row can produce one coordinate
            // and null for the other. Nothing here requires both or neither.
            if (_cursor.isNull(_cursorIndexOfGpsLatitude)) {
              _tmpGpsLatitude = null;
            } else {
              _tmpGpsLatitude = _cursor.getDouble(_cursorIndexOfGpsLatitude);
            }
            final Double _tmpGpsLongitude;
            if (_cursor.isNull(_cursorIndexOfGpsLongitude)) {
              _tmpGpsLongitude = null;
            } else {
              _tmpGpsLongitude = _cursor.getDouble(_cursorIndexOfGpsLongitude);
            }
            final Integer _tmpChurchMembersCount;
            // churchMembersCount is read with getInt, so it is handled as a 32-bit value before
            // being boxed into Integer.
            if (_cursor.isNull(_cursorIndexOfChurchMembersCount)) {
              _tmpChurchMembersCount = null;
            } else {
              _tmpChurchMembersCount = _cursor.getInt(_cursorIndexOfChurchMembersCount);
            }
            final String _tmpDeliveredBy;
            _tmpDeliveredBy = _cursor.getString(_cursorIndexOfDeliveredBy);
            final long _tmpDeliveredAt;
            // deliveredAt is a primitive long with no NULL branch, unlike the boxed gpsCapturedAt
            // further down.
            _tmpDeliveredAt = _cursor.getLong(_cursorIndexOfDeliveredAt);
            final String _tmpNotesText;
            // The free-text columns from notesText through securityNotes are each optional on
            // their own. Any of them may be null while the others hold text.
            if (_cursor.isNull(_cursorIndexOfNotesText)) {
              _tmpNotesText = null;
            } else {
              _tmpNotesText = _cursor.getString(_cursorIndexOfNotesText);
            }
            final String _tmpInstallationType;
            // installationType and operationalStatus are kept as raw strings. No converter maps
            // them to another type here, unlike syncState.
            if (_cursor.isNull(_cursorIndexOfInstallationType)) {
              _tmpInstallationType = null;
            } else {
              _tmpInstallationType = _cursor.getString(_cursorIndexOfInstallationType);
            }
            final String _tmpOperationalStatus;
            if (_cursor.isNull(_cursorIndexOfOperationalStatus)) {
              _tmpOperationalStatus = null;
            } else {
              _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
            }
            final String _tmpInstallationNotes;
            if (_cursor.isNull(_cursorIndexOfInstallationNotes)) {
              _tmpInstallationNotes = null;
            } else {
              _tmpInstallationNotes = _cursor.getString(_cursorIndexOfInstallationNotes);
            }
            final String _tmpTrainingScope;
            // trainingScope and trainingStatus are likewise raw nullable strings, copied as
            // stored.
            if (_cursor.isNull(_cursorIndexOfTrainingScope)) {
              _tmpTrainingScope = null;
            } else {
              _tmpTrainingScope = _cursor.getString(_cursorIndexOfTrainingScope);
            }
            final String _tmpTrainingStatus;
            if (_cursor.isNull(_cursorIndexOfTrainingStatus)) {
              _tmpTrainingStatus = null;
            } else {
              _tmpTrainingStatus = _cursor.getString(_cursorIndexOfTrainingStatus);
            }
            final String _tmpStorageOptions;
            // storageOptions is a single string column. Whatever it holds is passed through
            // unparsed.
            if (_cursor.isNull(_cursorIndexOfStorageOptions)) {
              _tmpStorageOptions = null;
            } else {
              _tmpStorageOptions = _cursor.getString(_cursorIndexOfStorageOptions);
            }
            final String _tmpSecurityNotes;
            if (_cursor.isNull(_cursorIndexOfSecurityNotes)) {
              _tmpSecurityNotes = null;
            } else {
              _tmpSecurityNotes = _cursor.getString(_cursorIndexOfSecurityNotes);
            }
            final Integer _tmp;
            // instructionProvided is stored as an integer and converted in two steps: first into a
            // nullable Integer, then into a nullable Boolean. NULL stays null, 0 becomes false,
            // and any other value becomes true, so 1, 2 and -1 all read as true.
            if (_cursor.isNull(_cursorIndexOfInstructionProvided)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInstructionProvided);
            }
            final Boolean _tmpInstructionProvided;
            if (_tmp == null) {
              _tmpInstructionProvided = null;
            } else {
              _tmpInstructionProvided = _tmp != 0;
            }
            final String _tmpNotesAudioLocalPath;
            if (_cursor.isNull(_cursorIndexOfNotesAudioLocalPath)) {
              _tmpNotesAudioLocalPath = null;
            } else {
              _tmpNotesAudioLocalPath = _cursor.getString(_cursorIndexOfNotesAudioLocalPath);
            }
            final SyncState _tmpSyncState;
            // syncState has no isNull check. Its text goes straight to SyncStateConverter.toSyncState, and
            // the result is what the entity stores.
            _tmpSyncState = SyncStateConverter.toSyncState(_cursor.getString(_cursorIndexOfSyncState));
            final String _tmpLastSyncError;
            // lastSyncError is optional, so a row whose stored value is NULL gets null here
            // whatever its syncState. The two columns are not checked against each other.
            if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
              _tmpLastSyncError = null;
            } else {
              _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
            }
            final long _tmpCreatedAtLocal;
            // createdAtLocal and updatedAtLocal are primitive longs like deliveredAt. Nothing
            // compares them, so a row whose update time precedes its creation time is mapped as
            // stored.
            _tmpCreatedAtLocal = _cursor.getLong(_cursorIndexOfCreatedAtLocal);
            final long _tmpUpdatedAtLocal;
            _tmpUpdatedAtLocal = _cursor.getLong(_cursorIndexOfUpdatedAtLocal);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final Double _tmpGpsAccuracyMeters;
            // The GPS accuracy, capture time and status columns are each nullable independently of
            // the coordinates. A row may carry accuracy without a position, or the reverse.
            if (_cursor.isNull(_cursorIndexOfGpsAccuracyMeters)) {
              _tmpGpsAccuracyMeters = null;
            } else {
              _tmpGpsAccuracyMeters = _cursor.getDouble(_cursorIndexOfGpsAccuracyMeters);
            }
            final Long _tmpGpsCapturedAt;
            // gpsCapturedAt is the only timestamp that may be null. deliveredAt, createdAtLocal
            // and updatedAtLocal are never given a null branch.
            if (_cursor.isNull(_cursorIndexOfGpsCapturedAt)) {
              _tmpGpsCapturedAt = null;
            } else {
              _tmpGpsCapturedAt = _cursor.getLong(_cursorIndexOfGpsCapturedAt);
            }
            final String _tmpGpsStatus;
            if (_cursor.isNull(_cursorIndexOfGpsStatus)) {
              _tmpGpsStatus = null;
            } else {
              _tmpGpsStatus = _cursor.getString(_cursorIndexOfGpsStatus);
            }
            // The 31 arguments follow the entity constructor's positional order. Adding, removing
            // or reordering a column means changing this call, the index lookups above, and the
            // matching code in the other four mappings.
            _item = new DeliveryEntity(_tmpLocalId,_tmpRemoteId,_tmpChurchName,_tmpChurchId,_tmpGpsLocationText,_tmpCity,_tmpDistrict,_tmpCountry,_tmpGpsLatitude,_tmpGpsLongitude,_tmpChurchMembersCount,_tmpDeliveredBy,_tmpDeliveredAt,_tmpNotesText,_tmpInstallationType,_tmpOperationalStatus,_tmpInstallationNotes,_tmpTrainingScope,_tmpTrainingStatus,_tmpStorageOptions,_tmpSecurityNotes,_tmpInstructionProvided,_tmpNotesAudioLocalPath,_tmpSyncState,_tmpLastSyncError,_tmpCreatedAtLocal,_tmpUpdatedAtLocal,_tmpDeviceId,_tmpGpsAccuracyMeters,_tmpGpsCapturedAt,_tmpGpsStatus);
            // Rows are appended in cursor order, so the list keeps whatever ordering the query
            // itself applies.
            _result.add(_item);
          }
          // Returning from inside the try still runs the finally, so the cursor is closed before
          // the caller receives the list.
          return _result;
        } finally {
          // In kind 0 only the cursor is closed, so the bound statement stays usable for the next
          // call().
          _cursor.close();
        }
      }
      // Kind 1: the first row as a DeliveryEntity, or null when nothing matches. The query is
      // released when this call ends, so the instance is good for a single run.
      case 1: {
        final RoomSQLiteQuery _statement = query;
        final DeliveryDatabase_Impl __db = database.database;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 31 indexes are resolved even though at most one row is read. The lookup depends
          // only on column names, so a SELECT that lacks one throws here even when the result is
          // empty.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfChurchName = CursorUtil.getColumnIndexOrThrow(_cursor, "churchName");
          final int _cursorIndexOfChurchId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchId");
          final int _cursorIndexOfGpsLocationText = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocationText");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfGpsLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLatitude");
          final int _cursorIndexOfGpsLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLongitude");
          final int _cursorIndexOfChurchMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "churchMembersCount");
          final int _cursorIndexOfDeliveredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredBy");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfNotesText = CursorUtil.getColumnIndexOrThrow(_cursor, "notesText");
          final int _cursorIndexOfInstallationType = CursorUtil.getColumnIndexOrThrow(_cursor, "installationType");
          final int _cursorIndexOfOperationalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "operationalStatus");
          final int _cursorIndexOfInstallationNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "installationNotes");
          final int _cursorIndexOfTrainingScope = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingScope");
          final int _cursorIndexOfTrainingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingStatus");
          final int _cursorIndexOfStorageOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "storageOptions");
          final int _cursorIndexOfSecurityNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "securityNotes");
          final int _cursorIndexOfInstructionProvided = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionProvided");
          final int _cursorIndexOfNotesAudioLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "notesAudioLocalPath");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncError");
          final int _cursorIndexOfCreatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtLocal");
          final int _cursorIndexOfUpdatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtLocal");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfGpsAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsAccuracyMeters");
          final int _cursorIndexOfGpsCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCapturedAt");
          final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
          // Declared final yet assigned in both arms of the if below, so Java guarantees exactly
          // one assignment before the return.
          final DeliveryEntity _result;
          // moveToFirst() returns false on an empty result, which selects the null arm. With three
          // matching rows, only the first in the query's order is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpLocalId;
            _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            final Long _tmpRemoteId;
            // remoteId, churchId and gpsCapturedAt are the three values boxed as Long, so they are
            // the ones that need an isNull test before getLong.
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            }
            final String _tmpChurchName;
            _tmpChurchName = _cursor.getString(_cursorIndexOfChurchName);
            final Long _tmpChurchId;
            if (_cursor.isNull(_cursorIndexOfChurchId)) {
              _tmpChurchId = null;
            } else {
              _tmpChurchId = _cursor.getLong(_cursorIndexOfChurchId);
            }
            final String _tmpGpsLocationText;
            if (_cursor.isNull(_cursorIndexOfGpsLocationText)) {
              _tmpGpsLocationText = null;
            } else {
              _tmpGpsLocationText = _cursor.getString(_cursorIndexOfGpsLocationText);
            }
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final Double _tmpGpsLatitude;
            // getDouble keeps the full double value, and NULL becomes null rather than 0.0. A
            // stored 0.0 and a missing coordinate therefore stay distinguishable.
            if (_cursor.isNull(_cursorIndexOfGpsLatitude)) {
              _tmpGpsLatitude = null;
            } else {
              _tmpGpsLatitude = _cursor.getDouble(_cursorIndexOfGpsLatitude);
            }
            final Double _tmpGpsLongitude;
            if (_cursor.isNull(_cursorIndexOfGpsLongitude)) {
              _tmpGpsLongitude = null;
            } else {
              _tmpGpsLongitude = _cursor.getDouble(_cursorIndexOfGpsLongitude);
            }
            final Integer _tmpChurchMembersCount;
            if (_cursor.isNull(_cursorIndexOfChurchMembersCount)) {
              _tmpChurchMembersCount = null;
            } else {
              _tmpChurchMembersCount = _cursor.getInt(_cursorIndexOfChurchMembersCount);
            }
            final String _tmpDeliveredBy;
            _tmpDeliveredBy = _cursor.getString(_cursorIndexOfDeliveredBy);
            final long _tmpDeliveredAt;
            _tmpDeliveredAt = _cursor.getLong(_cursorIndexOfDeliveredAt);
            final String _tmpNotesText;
            if (_cursor.isNull(_cursorIndexOfNotesText)) {
              _tmpNotesText = null;
            } else {
              _tmpNotesText = _cursor.getString(_cursorIndexOfNotesText);
            }
            final String _tmpInstallationType;
            // Each optional text column uses the same isNull-then-getString pattern. Only NULL
            // becomes null; any stored text, however short, is kept as text.
            if (_cursor.isNull(_cursorIndexOfInstallationType)) {
              _tmpInstallationType = null;
            } else {
              _tmpInstallationType = _cursor.getString(_cursorIndexOfInstallationType);
            }
            final String _tmpOperationalStatus;
            if (_cursor.isNull(_cursorIndexOfOperationalStatus)) {
              _tmpOperationalStatus = null;
            } else {
              _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
            }
            final String _tmpInstallationNotes;
            if (_cursor.isNull(_cursorIndexOfInstallationNotes)) {
              _tmpInstallationNotes = null;
            } else {
              _tmpInstallationNotes = _cursor.getString(_cursorIndexOfInstallationNotes);
            }
            final String _tmpTrainingScope;
            if (_cursor.isNull(_cursorIndexOfTrainingScope)) {
              _tmpTrainingScope = null;
            } else {
              _tmpTrainingScope = _cursor.getString(_cursorIndexOfTrainingScope);
            }
            final String _tmpTrainingStatus;
            if (_cursor.isNull(_cursorIndexOfTrainingStatus)) {
              _tmpTrainingStatus = null;
            } else {
              _tmpTrainingStatus = _cursor.getString(_cursorIndexOfTrainingStatus);
            }
            final String _tmpStorageOptions;
            if (_cursor.isNull(_cursorIndexOfStorageOptions)) {
              _tmpStorageOptions = null;
            } else {
              _tmpStorageOptions = _cursor.getString(_cursorIndexOfStorageOptions);
            }
            final String _tmpSecurityNotes;
            if (_cursor.isNull(_cursorIndexOfSecurityNotes)) {
              _tmpSecurityNotes = null;
            } else {
              _tmpSecurityNotes = _cursor.getString(_cursorIndexOfSecurityNotes);
            }
            final Integer _tmp;
            // The intermediate Integer keeps NULL apart from 0 before the Boolean is formed. A
            // stored 0 gives Integer 0 and then false; a stored 1 gives Integer 1 and then true.
            if (_cursor.isNull(_cursorIndexOfInstructionProvided)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInstructionProvided);
            }
            final Boolean _tmpInstructionProvided;
            if (_tmp == null) {
              _tmpInstructionProvided = null;
            } else {
              _tmpInstructionProvided = _tmp != 0;
            }
            final String _tmpNotesAudioLocalPath;
            if (_cursor.isNull(_cursorIndexOfNotesAudioLocalPath)) {
              _tmpNotesAudioLocalPath = null;
            } else {
              _tmpNotesAudioLocalPath = _cursor.getString(_cursorIndexOfNotesAudioLocalPath);
            }
            final SyncState _tmpSyncState;
            // This converter call is the only hand-off to another class while a row is mapped.
            // Every other column is copied as a plain Java value or a boxed primitive.
            _tmpSyncState = SyncStateConverter.toSyncState(_cursor.getString(_cursorIndexOfSyncState));
            final String _tmpLastSyncError;
            if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
              _tmpLastSyncError = null;
            } else {
              _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
            }
            final long _tmpCreatedAtLocal;
            // Both local timestamps are read as plain longs in whatever unit they were stored. No
            // conversion happens here.
            _tmpCreatedAtLocal = _cursor.getLong(_cursorIndexOfCreatedAtLocal);
            final long _tmpUpdatedAtLocal;
            _tmpUpdatedAtLocal = _cursor.getLong(_cursorIndexOfUpdatedAtLocal);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final Double _tmpGpsAccuracyMeters;
            // gpsAccuracyMeters is a Double read only after isNull, so an unknown accuracy is null
            // rather than 0.0.
            if (_cursor.isNull(_cursorIndexOfGpsAccuracyMeters)) {
              _tmpGpsAccuracyMeters = null;
            } else {
              _tmpGpsAccuracyMeters = _cursor.getDouble(_cursorIndexOfGpsAccuracyMeters);
            }
            final Long _tmpGpsCapturedAt;
            if (_cursor.isNull(_cursorIndexOfGpsCapturedAt)) {
              _tmpGpsCapturedAt = null;
            } else {
              _tmpGpsCapturedAt = _cursor.getLong(_cursorIndexOfGpsCapturedAt);
            }
            final String _tmpGpsStatus;
            if (_cursor.isNull(_cursorIndexOfGpsStatus)) {
              _tmpGpsStatus = null;
            } else {
              _tmpGpsStatus = _cursor.getString(_cursorIndexOfGpsStatus);
            }
            // Same 31-argument order as in kind 0's loop.
            _result = new DeliveryEntity(_tmpLocalId,_tmpRemoteId,_tmpChurchName,_tmpChurchId,_tmpGpsLocationText,_tmpCity,_tmpDistrict,_tmpCountry,_tmpGpsLatitude,_tmpGpsLongitude,_tmpChurchMembersCount,_tmpDeliveredBy,_tmpDeliveredAt,_tmpNotesText,_tmpInstallationType,_tmpOperationalStatus,_tmpInstallationNotes,_tmpTrainingScope,_tmpTrainingStatus,_tmpStorageOptions,_tmpSecurityNotes,_tmpInstructionProvided,_tmpNotesAudioLocalPath,_tmpSyncState,_tmpLastSyncError,_tmpCreatedAtLocal,_tmpUpdatedAtLocal,_tmpDeviceId,_tmpGpsAccuracyMeters,_tmpGpsCapturedAt,_tmpGpsStatus);
          } else {
            // Null, not an exception, signals that no row matched, so callers of kinds 1, 2 and 3
            // must be ready for null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, and then release() hands the query back to Room's pool.
          // Both sit in the finally, so they run on success, on an empty result, and on a throw
          // during mapping.
          _cursor.close();
          // After release the pooled object can be acquired again elsewhere with different
          // arguments, so this instance must not run call() a second time.
          _statement.release();
        }
      }
      // Kind 2: maps and releases exactly as kind 1 does. It returns the first row's entity or
      // null and frees the query as the call ends.
      case 2: {
        final RoomSQLiteQuery _statement = query;
        final DeliveryDatabase_Impl __db = database.database;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfChurchName = CursorUtil.getColumnIndexOrThrow(_cursor, "churchName");
          final int _cursorIndexOfChurchId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchId");
          final int _cursorIndexOfGpsLocationText = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocationText");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfGpsLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLatitude");
          final int _cursorIndexOfGpsLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLongitude");
          final int _cursorIndexOfChurchMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "churchMembersCount");
          final int _cursorIndexOfDeliveredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredBy");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfNotesText = CursorUtil.getColumnIndexOrThrow(_cursor, "notesText");
          final int _cursorIndexOfInstallationType = CursorUtil.getColumnIndexOrThrow(_cursor, "installationType");
          final int _cursorIndexOfOperationalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "operationalStatus");
          final int _cursorIndexOfInstallationNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "installationNotes");
          final int _cursorIndexOfTrainingScope = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingScope");
          final int _cursorIndexOfTrainingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingStatus");
          final int _cursorIndexOfStorageOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "storageOptions");
          final int _cursorIndexOfSecurityNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "securityNotes");
          final int _cursorIndexOfInstructionProvided = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionProvided");
          final int _cursorIndexOfNotesAudioLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "notesAudioLocalPath");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncError");
          final int _cursorIndexOfCreatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtLocal");
          final int _cursorIndexOfUpdatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtLocal");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfGpsAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsAccuracyMeters");
          final int _cursorIndexOfGpsCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCapturedAt");
          // gpsStatus is the last index resolved here and the last constructor argument below. The
          // lookups follow the constructor's order, though only the names matter for correctness.
          final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
          final DeliveryEntity _result;
          // If several rows match, only the first in the query's sort order is kept. There is no
          // check that the result held exactly one row.
          if (_cursor.moveToFirst()) {
            final String _tmpLocalId;
            _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            final Long _tmpRemoteId;
            // A NULL remoteId comes back as null, while any stored number, 0 included, comes back
            // as that Long.
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            }
            final String _tmpChurchName;
            _tmpChurchName = _cursor.getString(_cursorIndexOfChurchName);
            final Long _tmpChurchId;
            if (_cursor.isNull(_cursorIndexOfChurchId)) {
              _tmpChurchId = null;
            } else {
              _tmpChurchId = _cursor.getLong(_cursorIndexOfChurchId);
            }
            final String _tmpGpsLocationText;
            if (_cursor.isNull(_cursorIndexOfGpsLocationText)) {
              _tmpGpsLocationText = null;
            } else {
              _tmpGpsLocationText = _cursor.getString(_cursorIndexOfGpsLocationText);
            }
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final Double _tmpGpsLatitude;
            // Traced: a latitude of 48.15 becomes Double 48.15, and NULL in the longitude column
            // gives null for longitude alone.
            if (_cursor.isNull(_cursorIndexOfGpsLatitude)) {
              _tmpGpsLatitude = null;
            } else {
              _tmpGpsLatitude = _cursor.getDouble(_cursorIndexOfGpsLatitude);
            }
            final Double _tmpGpsLongitude;
            if (_cursor.isNull(_cursorIndexOfGpsLongitude)) {
              _tmpGpsLongitude = null;
            } else {
              _tmpGpsLongitude = _cursor.getDouble(_cursorIndexOfGpsLongitude);
            }
            final Integer _tmpChurchMembersCount;
            // A stored member count of 120 becomes Integer 120. NULL stays null, which is
            // different from a stored 0.
            if (_cursor.isNull(_cursorIndexOfChurchMembersCount)) {
              _tmpChurchMembersCount = null;
            } else {
              _tmpChurchMembersCount = _cursor.getInt(_cursorIndexOfChurchMembersCount);
            }
            final String _tmpDeliveredBy;
            _tmpDeliveredBy = _cursor.getString(_cursorIndexOfDeliveredBy);
            final long _tmpDeliveredAt;
            _tmpDeliveredAt = _cursor.getLong(_cursorIndexOfDeliveredAt);
            final String _tmpNotesText;
            if (_cursor.isNull(_cursorIndexOfNotesText)) {
              _tmpNotesText = null;
            } else {
              _tmpNotesText = _cursor.getString(_cursorIndexOfNotesText);
            }
            final String _tmpInstallationType;
            if (_cursor.isNull(_cursorIndexOfInstallationType)) {
              _tmpInstallationType = null;
            } else {
              _tmpInstallationType = _cursor.getString(_cursorIndexOfInstallationType);
            }
            final String _tmpOperationalStatus;
            if (_cursor.isNull(_cursorIndexOfOperationalStatus)) {
              _tmpOperationalStatus = null;
            } else {
              _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
            }
            final String _tmpInstallationNotes;
            if (_cursor.isNull(_cursorIndexOfInstallationNotes)) {
              _tmpInstallationNotes = null;
            } else {
              _tmpInstallationNotes = _cursor.getString(_cursorIndexOfInstallationNotes);
            }
            final String _tmpTrainingScope;
            if (_cursor.isNull(_cursorIndexOfTrainingScope)) {
              _tmpTrainingScope = null;
            } else {
              _tmpTrainingScope = _cursor.getString(_cursorIndexOfTrainingScope);
            }
            final String _tmpTrainingStatus;
            if (_cursor.isNull(_cursorIndexOfTrainingStatus)) {
              _tmpTrainingStatus = null;
            } else {
              _tmpTrainingStatus = _cursor.getString(_cursorIndexOfTrainingStatus);
            }
            final String _tmpStorageOptions;
            if (_cursor.isNull(_cursorIndexOfStorageOptions)) {
              _tmpStorageOptions = null;
            } else {
              _tmpStorageOptions = _cursor.getString(_cursorIndexOfStorageOptions);
            }
            final String _tmpSecurityNotes;
            if (_cursor.isNull(_cursorIndexOfSecurityNotes)) {
              _tmpSecurityNotes = null;
            } else {
              _tmpSecurityNotes = _cursor.getString(_cursorIndexOfSecurityNotes);
            }
            final Integer _tmp;
            // Traced for a stored 7: isNull is false, the Integer is 7, and 7 != 0 gives true.
            // Only an exact 0 produces false.
            if (_cursor.isNull(_cursorIndexOfInstructionProvided)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInstructionProvided);
            }
            final Boolean _tmpInstructionProvided;
            if (_tmp == null) {
              _tmpInstructionProvided = null;
            } else {
              _tmpInstructionProvided = _tmp != 0;
            }
            final String _tmpNotesAudioLocalPath;
            // notesAudioLocalPath is read like the text notes, so a NULL path gives null in the
            // entity.
            if (_cursor.isNull(_cursorIndexOfNotesAudioLocalPath)) {
              _tmpNotesAudioLocalPath = null;
            } else {
              _tmpNotesAudioLocalPath = _cursor.getString(_cursorIndexOfNotesAudioLocalPath);
            }
            final SyncState _tmpSyncState;
            _tmpSyncState = SyncStateConverter.toSyncState(_cursor.getString(_cursorIndexOfSyncState));
            final String _tmpLastSyncError;
            if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
              _tmpLastSyncError = null;
            } else {
              _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
            }
            final long _tmpCreatedAtLocal;
            _tmpCreatedAtLocal = _cursor.getLong(_cursorIndexOfCreatedAtLocal);
            final long _tmpUpdatedAtLocal;
            _tmpUpdatedAtLocal = _cursor.getLong(_cursorIndexOfUpdatedAtLocal);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final Double _tmpGpsAccuracyMeters;
            if (_cursor.isNull(_cursorIndexOfGpsAccuracyMeters)) {
              _tmpGpsAccuracyMeters = null;
            } else {
              _tmpGpsAccuracyMeters = _cursor.getDouble(_cursorIndexOfGpsAccuracyMeters);
            }
            final Long _tmpGpsCapturedAt;
            if (_cursor.isNull(_cursorIndexOfGpsCapturedAt)) {
              _tmpGpsCapturedAt = null;
            } else {
              _tmpGpsCapturedAt = _cursor.getLong(_cursorIndexOfGpsCapturedAt);
            }
            final String _tmpGpsStatus;
            if (_cursor.isNull(_cursorIndexOfGpsStatus)) {
              _tmpGpsStatus = null;
            } else {
              _tmpGpsStatus = _cursor.getString(_cursorIndexOfGpsStatus);
            }
            // The entity is created new on every call and is never shared between runs.
            _result = new DeliveryEntity(_tmpLocalId,_tmpRemoteId,_tmpChurchName,_tmpChurchId,_tmpGpsLocationText,_tmpCity,_tmpDistrict,_tmpCountry,_tmpGpsLatitude,_tmpGpsLongitude,_tmpChurchMembersCount,_tmpDeliveredBy,_tmpDeliveredAt,_tmpNotesText,_tmpInstallationType,_tmpOperationalStatus,_tmpInstallationNotes,_tmpTrainingScope,_tmpTrainingStatus,_tmpStorageOptions,_tmpSecurityNotes,_tmpInstructionProvided,_tmpNotesAudioLocalPath,_tmpSyncState,_tmpLastSyncError,_tmpCreatedAtLocal,_tmpUpdatedAtLocal,_tmpDeviceId,_tmpGpsAccuracyMeters,_tmpGpsCapturedAt,_tmpGpsStatus);
          } else {
            // An empty result returns null here too, and the query is still released in the
            // finally.
            _result = null;
          }
          return _result;
        } finally {
          // Close, then release, in the same order as kind 1. Both run on every exit from the try.
          _cursor.close();
          _statement.release();
        }
      }
      // Kind 3: the first row or null, like kind 1, but the query stays acquired. The instance may
      // be called again, and finalize() releases the query later.
      case 3: {
        return loadFirstEntity();
      }
      // Kind 4: every row as a list, like kind 0, with release likewise left to finalize().
      case 4: {
        return loadEntityList();
      }
      // Kind 5: every row as a list, with the query released before the list is returned, so this
      // instance runs once.
      case 5: {
        return loadEntityListAndRelease();
      }
      // Every other kind treats the result as one number: the int in column 0 of the first row,
      // boxed, or 0 when there is no row. Column 0 is read by position, so the wanted value must
      // be the first column the query selects.
      default: {
        final RoomSQLiteQuery _statement = query;
        final DeliveryDatabase_Impl __db = database.database;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Typed as Integer because call() returns Object, so the int read below is autoboxed on
          // assignment.
          final Integer _result;
          // Only the first row is read. If column 0 holds 5 in the first row and 9 in the second,
          // the result is 5.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // An empty result gives 0, so a caller cannot tell an empty result from a first row
            // that holds 0.
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on every exit, as in kinds 1, 2 and 5.
          _cursor.close();
          _statement.release();
        }
      }
      }
    }

    /**
     * Builds one DeliveryEntity from the first cursor row, or returns null when there is none, and
     * leaves the query acquired. Only kind 3 calls it, and finalize() releases the query for that
     * kind.
     */
    private Object loadFirstEntity() {
      final RoomSQLiteQuery _statement = query;
      final DeliveryDatabase_Impl __db = database.database;
      // Opened with no copy and no cancellation signal, as in call(). The cursor is closed in this
      // method's finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Throws before any row is read if one of the 31 names is missing from the result.
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
        final int _cursorIndexOfChurchName = CursorUtil.getColumnIndexOrThrow(_cursor, "churchName");
        final int _cursorIndexOfChurchId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchId");
        final int _cursorIndexOfGpsLocationText = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocationText");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfGpsLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLatitude");
        final int _cursorIndexOfGpsLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLongitude");
        final int _cursorIndexOfChurchMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "churchMembersCount");
        final int _cursorIndexOfDeliveredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredBy");
        final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
        final int _cursorIndexOfNotesText = CursorUtil.getColumnIndexOrThrow(_cursor, "notesText");
        final int _cursorIndexOfInstallationType = CursorUtil.getColumnIndexOrThrow(_cursor, "installationType");
        final int _cursorIndexOfOperationalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "operationalStatus");
        final int _cursorIndexOfInstallationNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "installationNotes");
        final int _cursorIndexOfTrainingScope = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingScope");
        final int _cursorIndexOfTrainingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingStatus");
        final int _cursorIndexOfStorageOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "storageOptions");
        final int _cursorIndexOfSecurityNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "securityNotes");
        final int _cursorIndexOfInstructionProvided = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionProvided");
        final int _cursorIndexOfNotesAudioLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "notesAudioLocalPath");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncError");
        final int _cursorIndexOfCreatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtLocal");
        final int _cursorIndexOfUpdatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtLocal");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        final int _cursorIndexOfGpsAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsAccuracyMeters");
        final int _cursorIndexOfGpsCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCapturedAt");
        final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
        final DeliveryEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpLocalId;
          // Values are read from the row the cursor sits on after moveToFirst(). No other row is
          // touched in this method.
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
          final Long _tmpRemoteId;
          if (_cursor.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
          }
          final String _tmpChurchName;
          _tmpChurchName = _cursor.getString(_cursorIndexOfChurchName);
          final Long _tmpChurchId;
          if (_cursor.isNull(_cursorIndexOfChurchId)) {
            _tmpChurchId = null;
          } else {
            _tmpChurchId = _cursor.getLong(_cursorIndexOfChurchId);
          }
          final String _tmpGpsLocationText;
          if (_cursor.isNull(_cursorIndexOfGpsLocationText)) {
            _tmpGpsLocationText = null;
          } else {
            _tmpGpsLocationText = _cursor.getString(_cursorIndexOfGpsLocationText);
          }
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          final String _tmpDistrict;
          _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          final Double _tmpGpsLatitude;
          if (_cursor.isNull(_cursorIndexOfGpsLatitude)) {
            _tmpGpsLatitude = null;
          } else {
            _tmpGpsLatitude = _cursor.getDouble(_cursorIndexOfGpsLatitude);
          }
          final Double _tmpGpsLongitude;
          if (_cursor.isNull(_cursorIndexOfGpsLongitude)) {
            _tmpGpsLongitude = null;
          } else {
            _tmpGpsLongitude = _cursor.getDouble(_cursorIndexOfGpsLongitude);
          }
          final Integer _tmpChurchMembersCount;
          if (_cursor.isNull(_cursorIndexOfChurchMembersCount)) {
            _tmpChurchMembersCount = null;
          } else {
            _tmpChurchMembersCount = _cursor.getInt(_cursorIndexOfChurchMembersCount);
          }
          final String _tmpDeliveredBy;
          _tmpDeliveredBy = _cursor.getString(_cursorIndexOfDeliveredBy);
          final long _tmpDeliveredAt;
          _tmpDeliveredAt = _cursor.getLong(_cursorIndexOfDeliveredAt);
          final String _tmpNotesText;
          if (_cursor.isNull(_cursorIndexOfNotesText)) {
            _tmpNotesText = null;
          } else {
            _tmpNotesText = _cursor.getString(_cursorIndexOfNotesText);
          }
          final String _tmpInstallationType;
          if (_cursor.isNull(_cursorIndexOfInstallationType)) {
            _tmpInstallationType = null;
          } else {
            _tmpInstallationType = _cursor.getString(_cursorIndexOfInstallationType);
          }
          final String _tmpOperationalStatus;
          if (_cursor.isNull(_cursorIndexOfOperationalStatus)) {
            _tmpOperationalStatus = null;
          } else {
            _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
          }
          final String _tmpInstallationNotes;
          if (_cursor.isNull(_cursorIndexOfInstallationNotes)) {
            _tmpInstallationNotes = null;
          } else {
            _tmpInstallationNotes = _cursor.getString(_cursorIndexOfInstallationNotes);
          }
          final String _tmpTrainingScope;
          if (_cursor.isNull(_cursorIndexOfTrainingScope)) {
            _tmpTrainingScope = null;
          } else {
            _tmpTrainingScope = _cursor.getString(_cursorIndexOfTrainingScope);
          }
          final String _tmpTrainingStatus;
          if (_cursor.isNull(_cursorIndexOfTrainingStatus)) {
            _tmpTrainingStatus = null;
          } else {
            _tmpTrainingStatus = _cursor.getString(_cursorIndexOfTrainingStatus);
          }
          final String _tmpStorageOptions;
          if (_cursor.isNull(_cursorIndexOfStorageOptions)) {
            _tmpStorageOptions = null;
          } else {
            _tmpStorageOptions = _cursor.getString(_cursorIndexOfStorageOptions);
          }
          final String _tmpSecurityNotes;
          if (_cursor.isNull(_cursorIndexOfSecurityNotes)) {
            _tmpSecurityNotes = null;
          } else {
            _tmpSecurityNotes = _cursor.getString(_cursorIndexOfSecurityNotes);
          }
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfInstructionProvided)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfInstructionProvided);
          }
          final Boolean _tmpInstructionProvided;
          // The Boolean is derived from the Integer, not from the cursor again, so the column is
          // read once per row.
          if (_tmp == null) {
            _tmpInstructionProvided = null;
          } else {
            _tmpInstructionProvided = _tmp != 0;
          }
          final String _tmpNotesAudioLocalPath;
          if (_cursor.isNull(_cursorIndexOfNotesAudioLocalPath)) {
            _tmpNotesAudioLocalPath = null;
          } else {
            _tmpNotesAudioLocalPath = _cursor.getString(_cursorIndexOfNotesAudioLocalPath);
          }
          final SyncState _tmpSyncState;
          _tmpSyncState = SyncStateConverter.toSyncState(_cursor.getString(_cursorIndexOfSyncState));
          final String _tmpLastSyncError;
          if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
            _tmpLastSyncError = null;
          } else {
            _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
          }
          final long _tmpCreatedAtLocal;
          _tmpCreatedAtLocal = _cursor.getLong(_cursorIndexOfCreatedAtLocal);
          final long _tmpUpdatedAtLocal;
          _tmpUpdatedAtLocal = _cursor.getLong(_cursorIndexOfUpdatedAtLocal);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final Double _tmpGpsAccuracyMeters;
          if (_cursor.isNull(_cursorIndexOfGpsAccuracyMeters)) {
            _tmpGpsAccuracyMeters = null;
          } else {
            _tmpGpsAccuracyMeters = _cursor.getDouble(_cursorIndexOfGpsAccuracyMeters);
          }
          final Long _tmpGpsCapturedAt;
          if (_cursor.isNull(_cursorIndexOfGpsCapturedAt)) {
            _tmpGpsCapturedAt = null;
          } else {
            _tmpGpsCapturedAt = _cursor.getLong(_cursorIndexOfGpsCapturedAt);
          }
          final String _tmpGpsStatus;
          if (_cursor.isNull(_cursorIndexOfGpsStatus)) {
            _tmpGpsStatus = null;
          } else {
            _tmpGpsStatus = _cursor.getString(_cursorIndexOfGpsStatus);
          }
          // Built only when moveToFirst() succeeded; otherwise the null below is returned.
          _result = new DeliveryEntity(_tmpLocalId,_tmpRemoteId,_tmpChurchName,_tmpChurchId,_tmpGpsLocationText,_tmpCity,_tmpDistrict,_tmpCountry,_tmpGpsLatitude,_tmpGpsLongitude,_tmpChurchMembersCount,_tmpDeliveredBy,_tmpDeliveredAt,_tmpNotesText,_tmpInstallationType,_tmpOperationalStatus,_tmpInstallationNotes,_tmpTrainingScope,_tmpTrainingStatus,_tmpStorageOptions,_tmpSecurityNotes,_tmpInstructionProvided,_tmpNotesAudioLocalPath,_tmpSyncState,_tmpLastSyncError,_tmpCreatedAtLocal,_tmpUpdatedAtLocal,_tmpDeviceId,_tmpGpsAccuracyMeters,_tmpGpsCapturedAt,_tmpGpsStatus);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Only the cursor is closed. Kind 3 relies on finalize() to release, so releasing here as
        // well would release the same query twice.
        _cursor.close();
      }
    }

    /**
     * Maps every row to a DeliveryEntity in cursor order and returns the list, closing the cursor
     * but keeping the query acquired. Kind 4 is its only caller, so finalize() does the release.
     */
    private Object loadEntityList() {
      final RoomSQLiteQuery _statement = query;
      final DeliveryDatabase_Impl __db = database.database;
      // Each call opens a new cursor on the still-acquired query, so repeated runs see the rows
      // present at that moment.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The name lookups are repeated on each call because the cursor is new each time. Nothing
        // is cached on the instance.
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
        final int _cursorIndexOfChurchName = CursorUtil.getColumnIndexOrThrow(_cursor, "churchName");
        final int _cursorIndexOfChurchId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchId");
        final int _cursorIndexOfGpsLocationText = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocationText");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfGpsLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLatitude");
        final int _cursorIndexOfGpsLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLongitude");
        final int _cursorIndexOfChurchMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "churchMembersCount");
        final int _cursorIndexOfDeliveredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredBy");
        final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
        final int _cursorIndexOfNotesText = CursorUtil.getColumnIndexOrThrow(_cursor, "notesText");
        final int _cursorIndexOfInstallationType = CursorUtil.getColumnIndexOrThrow(_cursor, "installationType");
        final int _cursorIndexOfOperationalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "operationalStatus");
        final int _cursorIndexOfInstallationNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "installationNotes");
        final int _cursorIndexOfTrainingScope = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingScope");
        final int _cursorIndexOfTrainingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingStatus");
        final int _cursorIndexOfStorageOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "storageOptions");
        final int _cursorIndexOfSecurityNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "securityNotes");
        final int _cursorIndexOfInstructionProvided = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionProvided");
        final int _cursorIndexOfNotesAudioLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "notesAudioLocalPath");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncError");
        final int _cursorIndexOfCreatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtLocal");
        final int _cursorIndexOfUpdatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtLocal");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        final int _cursorIndexOfGpsAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsAccuracyMeters");
        final int _cursorIndexOfGpsCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCapturedAt");
        final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
        // Pre-sized from the row count so appends never resize. A 0-row result gives an empty list
        // of capacity 0.
        final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
        // The loop ends when moveToNext() returns false after the last row, or at once for an
        // empty result.
        while (_cursor.moveToNext()) {
          final DeliveryEntity _item;
          final String _tmpLocalId;
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
          final Long _tmpRemoteId;
          if (_cursor.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
          }
          final String _tmpChurchName;
          _tmpChurchName = _cursor.getString(_cursorIndexOfChurchName);
          final Long _tmpChurchId;
          if (_cursor.isNull(_cursorIndexOfChurchId)) {
            _tmpChurchId = null;
          } else {
            _tmpChurchId = _cursor.getLong(_cursorIndexOfChurchId);
          }
          final String _tmpGpsLocationText;
          if (_cursor.isNull(_cursorIndexOfGpsLocationText)) {
            _tmpGpsLocationText = null;
          } else {
            _tmpGpsLocationText = _cursor.getString(_cursorIndexOfGpsLocationText);
          }
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          final String _tmpDistrict;
          _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          final Double _tmpGpsLatitude;
          if (_cursor.isNull(_cursorIndexOfGpsLatitude)) {
            _tmpGpsLatitude = null;
          } else {
            _tmpGpsLatitude = _cursor.getDouble(_cursorIndexOfGpsLatitude);
          }
          final Double _tmpGpsLongitude;
          if (_cursor.isNull(_cursorIndexOfGpsLongitude)) {
            _tmpGpsLongitude = null;
          } else {
            _tmpGpsLongitude = _cursor.getDouble(_cursorIndexOfGpsLongitude);
          }
          final Integer _tmpChurchMembersCount;
          if (_cursor.isNull(_cursorIndexOfChurchMembersCount)) {
            _tmpChurchMembersCount = null;
          } else {
            _tmpChurchMembersCount = _cursor.getInt(_cursorIndexOfChurchMembersCount);
          }
          final String _tmpDeliveredBy;
          _tmpDeliveredBy = _cursor.getString(_cursorIndexOfDeliveredBy);
          final long _tmpDeliveredAt;
          _tmpDeliveredAt = _cursor.getLong(_cursorIndexOfDeliveredAt);
          final String _tmpNotesText;
          if (_cursor.isNull(_cursorIndexOfNotesText)) {
            _tmpNotesText = null;
          } else {
            _tmpNotesText = _cursor.getString(_cursorIndexOfNotesText);
          }
          final String _tmpInstallationType;
          if (_cursor.isNull(_cursorIndexOfInstallationType)) {
            _tmpInstallationType = null;
          } else {
            _tmpInstallationType = _cursor.getString(_cursorIndexOfInstallationType);
          }
          final String _tmpOperationalStatus;
          if (_cursor.isNull(_cursorIndexOfOperationalStatus)) {
            _tmpOperationalStatus = null;
          } else {
            _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
          }
          final String _tmpInstallationNotes;
          if (_cursor.isNull(_cursorIndexOfInstallationNotes)) {
            _tmpInstallationNotes = null;
          } else {
            _tmpInstallationNotes = _cursor.getString(_cursorIndexOfInstallationNotes);
          }
          final String _tmpTrainingScope;
          if (_cursor.isNull(_cursorIndexOfTrainingScope)) {
            _tmpTrainingScope = null;
          } else {
            _tmpTrainingScope = _cursor.getString(_cursorIndexOfTrainingScope);
          }
          final String _tmpTrainingStatus;
          if (_cursor.isNull(_cursorIndexOfTrainingStatus)) {
            _tmpTrainingStatus = null;
          } else {
            _tmpTrainingStatus = _cursor.getString(_cursorIndexOfTrainingStatus);
          }
          final String _tmpStorageOptions;
          if (_cursor.isNull(_cursorIndexOfStorageOptions)) {
            _tmpStorageOptions = null;
          } else {
            _tmpStorageOptions = _cursor.getString(_cursorIndexOfStorageOptions);
          }
          final String _tmpSecurityNotes;
          if (_cursor.isNull(_cursorIndexOfSecurityNotes)) {
            _tmpSecurityNotes = null;
          } else {
            _tmpSecurityNotes = _cursor.getString(_cursorIndexOfSecurityNotes);
          }
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfInstructionProvided)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfInstructionProvided);
          }
          final Boolean _tmpInstructionProvided;
          if (_tmp == null) {
            _tmpInstructionProvided = null;
          } else {
            _tmpInstructionProvided = _tmp != 0;
          }
          final String _tmpNotesAudioLocalPath;
          if (_cursor.isNull(_cursorIndexOfNotesAudioLocalPath)) {
            _tmpNotesAudioLocalPath = null;
          } else {
            _tmpNotesAudioLocalPath = _cursor.getString(_cursorIndexOfNotesAudioLocalPath);
          }
          final SyncState _tmpSyncState;
          // If the converter throws on any row, the exception leaves the method and no list is
          // returned. The finally still closes the cursor.
          _tmpSyncState = SyncStateConverter.toSyncState(_cursor.getString(_cursorIndexOfSyncState));
          final String _tmpLastSyncError;
          if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
            _tmpLastSyncError = null;
          } else {
            _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
          }
          final long _tmpCreatedAtLocal;
          _tmpCreatedAtLocal = _cursor.getLong(_cursorIndexOfCreatedAtLocal);
          final long _tmpUpdatedAtLocal;
          _tmpUpdatedAtLocal = _cursor.getLong(_cursorIndexOfUpdatedAtLocal);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final Double _tmpGpsAccuracyMeters;
          if (_cursor.isNull(_cursorIndexOfGpsAccuracyMeters)) {
            _tmpGpsAccuracyMeters = null;
          } else {
            _tmpGpsAccuracyMeters = _cursor.getDouble(_cursorIndexOfGpsAccuracyMeters);
          }
          final Long _tmpGpsCapturedAt;
          if (_cursor.isNull(_cursorIndexOfGpsCapturedAt)) {
            _tmpGpsCapturedAt = null;
          } else {
            _tmpGpsCapturedAt = _cursor.getLong(_cursorIndexOfGpsCapturedAt);
          }
          final String _tmpGpsStatus;
          if (_cursor.isNull(_cursorIndexOfGpsStatus)) {
            _tmpGpsStatus = null;
          } else {
            _tmpGpsStatus = _cursor.getString(_cursorIndexOfGpsStatus);
          }
          _item = new DeliveryEntity(_tmpLocalId,_tmpRemoteId,_tmpChurchName,_tmpChurchId,_tmpGpsLocationText,_tmpCity,_tmpDistrict,_tmpCountry,_tmpGpsLatitude,_tmpGpsLongitude,_tmpChurchMembersCount,_tmpDeliveredBy,_tmpDeliveredAt,_tmpNotesText,_tmpInstallationType,_tmpOperationalStatus,_tmpInstallationNotes,_tmpTrainingScope,_tmpTrainingStatus,_tmpStorageOptions,_tmpSecurityNotes,_tmpInstructionProvided,_tmpNotesAudioLocalPath,_tmpSyncState,_tmpLastSyncError,_tmpCreatedAtLocal,_tmpUpdatedAtLocal,_tmpDeviceId,_tmpGpsAccuracyMeters,_tmpGpsCapturedAt,_tmpGpsStatus);
          _result.add(_item);
        }
        // The caller receives a new ArrayList on each run, not one shared with earlier calls.
        return _result;
      } finally {
        // Only the cursor is closed; kind 4 leaves the query for finalize().
        _cursor.close();
      }
    }

    /**
     * Same row mapping as loadEntityList, but its finally also releases the query. Kind 5, its
     * only caller, therefore returns the list and leaves the instance unable to run again.
     */
    private Object loadEntityListAndRelease() {
      final RoomSQLiteQuery _statement = query;
      final DeliveryDatabase_Impl __db = database.database;
      // The query is still owned here and is given up only in this method's finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Lookups happen before the first row, so a missing column throws before any entity is
        // built, and the finally still releases the query.
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
        final int _cursorIndexOfChurchName = CursorUtil.getColumnIndexOrThrow(_cursor, "churchName");
        final int _cursorIndexOfChurchId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchId");
        final int _cursorIndexOfGpsLocationText = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocationText");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfGpsLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLatitude");
        final int _cursorIndexOfGpsLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLongitude");
        final int _cursorIndexOfChurchMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "churchMembersCount");
        final int _cursorIndexOfDeliveredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredBy");
        final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
        final int _cursorIndexOfNotesText = CursorUtil.getColumnIndexOrThrow(_cursor, "notesText");
        final int _cursorIndexOfInstallationType = CursorUtil.getColumnIndexOrThrow(_cursor, "installationType");
        final int _cursorIndexOfOperationalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "operationalStatus");
        final int _cursorIndexOfInstallationNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "installationNotes");
        final int _cursorIndexOfTrainingScope = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingScope");
        final int _cursorIndexOfTrainingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingStatus");
        final int _cursorIndexOfStorageOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "storageOptions");
        final int _cursorIndexOfSecurityNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "securityNotes");
        final int _cursorIndexOfInstructionProvided = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionProvided");
        final int _cursorIndexOfNotesAudioLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "notesAudioLocalPath");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncError");
        final int _cursorIndexOfCreatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtLocal");
        final int _cursorIndexOfUpdatedAtLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtLocal");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        final int _cursorIndexOfGpsAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsAccuracyMeters");
        final int _cursorIndexOfGpsCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCapturedAt");
        final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
        // An empty result still returns an empty list, and the query is released in that case too.
        final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DeliveryEntity _item;
          final String _tmpLocalId;
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
          final Long _tmpRemoteId;
          if (_cursor.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
          }
          final String _tmpChurchName;
          _tmpChurchName = _cursor.getString(_cursorIndexOfChurchName);
          final Long _tmpChurchId;
          if (_cursor.isNull(_cursorIndexOfChurchId)) {
            _tmpChurchId = null;
          } else {
            _tmpChurchId = _cursor.getLong(_cursorIndexOfChurchId);
          }
          final String _tmpGpsLocationText;
          if (_cursor.isNull(_cursorIndexOfGpsLocationText)) {
            _tmpGpsLocationText = null;
          } else {
            _tmpGpsLocationText = _cursor.getString(_cursorIndexOfGpsLocationText);
          }
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          final String _tmpDistrict;
          _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          final Double _tmpGpsLatitude;
          if (_cursor.isNull(_cursorIndexOfGpsLatitude)) {
            _tmpGpsLatitude = null;
          } else {
            _tmpGpsLatitude = _cursor.getDouble(_cursorIndexOfGpsLatitude);
          }
          final Double _tmpGpsLongitude;
          if (_cursor.isNull(_cursorIndexOfGpsLongitude)) {
            _tmpGpsLongitude = null;
          } else {
            _tmpGpsLongitude = _cursor.getDouble(_cursorIndexOfGpsLongitude);
          }
          final Integer _tmpChurchMembersCount;
          if (_cursor.isNull(_cursorIndexOfChurchMembersCount)) {
            _tmpChurchMembersCount = null;
          } else {
            _tmpChurchMembersCount = _cursor.getInt(_cursorIndexOfChurchMembersCount);
          }
          final String _tmpDeliveredBy;
          _tmpDeliveredBy = _cursor.getString(_cursorIndexOfDeliveredBy);
          final long _tmpDeliveredAt;
          _tmpDeliveredAt = _cursor.getLong(_cursorIndexOfDeliveredAt);
          final String _tmpNotesText;
          if (_cursor.isNull(_cursorIndexOfNotesText)) {
            _tmpNotesText = null;
          } else {
            _tmpNotesText = _cursor.getString(_cursorIndexOfNotesText);
          }
          final String _tmpInstallationType;
          if (_cursor.isNull(_cursorIndexOfInstallationType)) {
            _tmpInstallationType = null;
          } else {
            _tmpInstallationType = _cursor.getString(_cursorIndexOfInstallationType);
          }
          final String _tmpOperationalStatus;
          if (_cursor.isNull(_cursorIndexOfOperationalStatus)) {
            _tmpOperationalStatus = null;
          } else {
            _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
          }
          final String _tmpInstallationNotes;
          if (_cursor.isNull(_cursorIndexOfInstallationNotes)) {
            _tmpInstallationNotes = null;
          } else {
            _tmpInstallationNotes = _cursor.getString(_cursorIndexOfInstallationNotes);
          }
          final String _tmpTrainingScope;
          if (_cursor.isNull(_cursorIndexOfTrainingScope)) {
            _tmpTrainingScope = null;
          } else {
            _tmpTrainingScope = _cursor.getString(_cursorIndexOfTrainingScope);
          }
          final String _tmpTrainingStatus;
          if (_cursor.isNull(_cursorIndexOfTrainingStatus)) {
            _tmpTrainingStatus = null;
          } else {
            _tmpTrainingStatus = _cursor.getString(_cursorIndexOfTrainingStatus);
          }
          final String _tmpStorageOptions;
          if (_cursor.isNull(_cursorIndexOfStorageOptions)) {
            _tmpStorageOptions = null;
          } else {
            _tmpStorageOptions = _cursor.getString(_cursorIndexOfStorageOptions);
          }
          final String _tmpSecurityNotes;
          if (_cursor.isNull(_cursorIndexOfSecurityNotes)) {
            _tmpSecurityNotes = null;
          } else {
            _tmpSecurityNotes = _cursor.getString(_cursorIndexOfSecurityNotes);
          }
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfInstructionProvided)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfInstructionProvided);
          }
          final Boolean _tmpInstructionProvided;
          if (_tmp == null) {
            _tmpInstructionProvided = null;
          } else {
            _tmpInstructionProvided = _tmp != 0;
          }
          final String _tmpNotesAudioLocalPath;
          if (_cursor.isNull(_cursorIndexOfNotesAudioLocalPath)) {
            _tmpNotesAudioLocalPath = null;
          } else {
            _tmpNotesAudioLocalPath = _cursor.getString(_cursorIndexOfNotesAudioLocalPath);
          }
          final SyncState _tmpSyncState;
          // If the converter throws on a later row, the entities already built are discarded. The
          // finally then closes the cursor and releases the query before the exception propagates.
          _tmpSyncState = SyncStateConverter.toSyncState(_cursor.getString(_cursorIndexOfSyncState));
          final String _tmpLastSyncError;
          if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
            _tmpLastSyncError = null;
          } else {
            _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
          }
          final long _tmpCreatedAtLocal;
          _tmpCreatedAtLocal = _cursor.getLong(_cursorIndexOfCreatedAtLocal);
          final long _tmpUpdatedAtLocal;
          _tmpUpdatedAtLocal = _cursor.getLong(_cursorIndexOfUpdatedAtLocal);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final Double _tmpGpsAccuracyMeters;
          if (_cursor.isNull(_cursorIndexOfGpsAccuracyMeters)) {
            _tmpGpsAccuracyMeters = null;
          } else {
            _tmpGpsAccuracyMeters = _cursor.getDouble(_cursorIndexOfGpsAccuracyMeters);
          }
          final Long _tmpGpsCapturedAt;
          if (_cursor.isNull(_cursorIndexOfGpsCapturedAt)) {
            _tmpGpsCapturedAt = null;
          } else {
            _tmpGpsCapturedAt = _cursor.getLong(_cursorIndexOfGpsCapturedAt);
          }
          final String _tmpGpsStatus;
          if (_cursor.isNull(_cursorIndexOfGpsStatus)) {
            _tmpGpsStatus = null;
          } else {
            _tmpGpsStatus = _cursor.getString(_cursorIndexOfGpsStatus);
          }
          _item = new DeliveryEntity(_tmpLocalId,_tmpRemoteId,_tmpChurchName,_tmpChurchId,_tmpGpsLocationText,_tmpCity,_tmpDistrict,_tmpCountry,_tmpGpsLatitude,_tmpGpsLongitude,_tmpChurchMembersCount,_tmpDeliveredBy,_tmpDeliveredAt,_tmpNotesText,_tmpInstallationType,_tmpOperationalStatus,_tmpInstallationNotes,_tmpTrainingScope,_tmpTrainingStatus,_tmpStorageOptions,_tmpSecurityNotes,_tmpInstructionProvided,_tmpNotesAudioLocalPath,_tmpSyncState,_tmpLastSyncError,_tmpCreatedAtLocal,_tmpUpdatedAtLocal,_tmpDeviceId,_tmpGpsAccuracyMeters,_tmpGpsCapturedAt,_tmpGpsStatus);
          _result.add(_item);
        }
        // The list reaches the caller only after the finally has both closed the cursor and
        // released the query.
        return _result;
      } finally {
        _cursor.close();
        // release() follows close() here, as in the other releasing paths, and a throw inside the
        // loop still reaches both.
        query.release();
      }
    }

    // Druhy 0, 3 a 4 uvoľňujú dotaz až tu; ostatné ho uvoľňujú už v call().
    @Override
    public void finalize() throws Throwable {
      // finalize() runs only if and when the garbage collector finalizes this object, at no known
      // time. For kinds 0, 3 and 4 the query therefore stays out of Room's pool until then.
      switch (queryKind) {
      case 0: {
        // Kind 0 can run call() many times, so its single release happens here, once, at
        // collection.
        query.release();
        break;
      }
      case 3: {
        // Kind 3 follows the same rule, because loadFirstEntity never releases.
        query.release();
        break;
      }
      case 4: {
        // Kind 4 likewise, since loadEntityList only closes its cursor.
        query.release();
        break;
      }
      default: {
        // For kinds 1, 2, 5 and the default, release belongs to call(), so this branch only runs
        // Object's finalize.
        super.finalize();
        break;
      }
      }
    }
}

/*
 * Runs one read query of DeliveryLocalDao against its database and turns the cursor into a result.
 * Depending on kind, that result is an int, a list of PendingOperationEntity, a nullable string or
 * a list of SyncMetadataEntity. Queries run through DBUtil.query without a cancellation signal,
 * and every branch closes its cursor in a finally. Kinds 2, 3 and 4 release the RoomSQLiteQuery at
 * the end of call(), while kinds 0, 1 and 5 release it in finalize().
 */
package app.data.attachment;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import outbox.DeliveryLocalDao;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity;
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity;

public final class QueryCallable implements Callable {

    // Selects which query this callable runs and whether the query is released after use.
    public final int kind;
    /**
     * Only its database is used, and every branch casts it to DeliveryDatabase_Impl.
     */
    public final DeliveryLocalDao owner;
    /**
     * The caller binds this query before call() runs, and its columns must match the ones the
     * branch for this kind reads.
     */
    public final RoomSQLiteQuery query;

    public QueryCallable(DeliveryLocalDao deliveryLocalDao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.owner = deliveryLocalDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {






            // Reads the first column of the first row as an int and returns it boxed. An empty
            // result gives 0 rather than null.
            case 0:
                int fileCount;
                // The query is not released here; finalize() releases it for this kind.
                Cursor temp = DBUtil.query((DeliveryDatabase_Impl) owner.database, query, false, null);
                try {
                    if (temp.moveToFirst()) {
                        fileCount = temp.getInt(0);
                    } else {
                    fileCount = 0;
                }
                return fileCount;
            } finally {
                temp.close();
            }
            // Maps each row to a PendingOperationEntity, so an empty result gives an empty list.
            // The query is left for finalize() to release.
            case 1: {
                Cursor cursor = DBUtil.query((DeliveryDatabase_Impl) owner.database, this.query, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop. If a column is
                    // missing, the lookup throws rather than reading the wrong field.
                    int keyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int kindIdx = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int payloadIdx = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
                    int deliveryLocalIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryLocalId");
                    int revisionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
                    int lastErrorIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastError");
                    // Sized by the row count so the list does not have to grow while it fills.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(keyIdx);
                        String kind = cursor.getString(kindIdx);
                        String payload = cursor.getString(payloadIdx);
                        // deliveryLocalId and lastError are the only columns checked for SQL NULL,
                        // and both become null in the entity.
                        String deliveryLocalId = cursor.isNull(deliveryLocalIdIdx) ? null : cursor.getString(deliveryLocalIdIdx);
                        long revision = cursor.getLong(revisionIdx);
                        String lastError = cursor.isNull(lastErrorIdx) ? null : cursor.getString(lastErrorIdx);
                        result.add(new PendingOperationEntity(key, kind, payload, deliveryLocalId, revision, lastError));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Same mapping as kind 1, but the finally releases the query right after closing the
            // cursor, so the query must not be used again once call() returns.
            case 2: {
                Cursor cursor = DBUtil.query((DeliveryDatabase_Impl) owner.database, this.query, false, null);
                try {
                    int keyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int kindIdx = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int payloadIdx = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
                    int deliveryLocalIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryLocalId");
                    int revisionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
                    int lastErrorIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastError");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(keyIdx);
                        String kind = cursor.getString(kindIdx);
                        String payload = cursor.getString(payloadIdx);
                        String deliveryLocalId = cursor.isNull(deliveryLocalIdIdx) ? null : cursor.getString(deliveryLocalIdIdx);
                        long revision = cursor.getLong(revisionIdx);
                        String lastError = cursor.isNull(lastErrorIdx) ? null : cursor.getString(lastErrorIdx);
                        result.add(new PendingOperationEntity(key, kind, payload, deliveryLocalId, revision, lastError));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Returns the first column of the first row as a string. It returns null when there
            // are no rows or when that value is SQL NULL.
            case 3: {
                Cursor cursor = DBUtil.query((DeliveryDatabase_Impl) owner.database, this.query, false, null);
                try {
                    String value = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            value = cursor.getString(0);
                        }
                    }
                    return value;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Maps the key and value columns to SyncMetadataEntity and releases the query once the
            // cursor is closed.
            case 4: {
                Cursor cursor = DBUtil.query((DeliveryDatabase_Impl) owner.database, this.query, false, null);
                try {
                    int keyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int valueIdx = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(keyIdx);
                        String value = cursor.getString(valueIdx);
                        list.add(new SyncMetadataEntity(key, value));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Reached for kind 5 and any kind above it. The mapping is the same as kind 4, but for
            // kind 5 the query is left for finalize() to release.
            default: {
                Cursor cursor = DBUtil.query((DeliveryDatabase_Impl) owner.database, this.query, false, null);
                try {
                    int keyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int valueIdx = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(keyIdx);
                        String value = cursor.getString(valueIdx);
                        list.add(new SyncMetadataEntity(key, value));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }




        }
    }

    /**
     * Releases the query for kinds 0, 1 and 5, whose call() branches keep it; every other kind
     * only defers to Object.finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (kind) {



            case 0:
                query.release();
                break;

            case 1:
                query.release();
                break;

            case 5:
                query.release();
                break;

            default:
                super.finalize();
                break;
        }
    }
}

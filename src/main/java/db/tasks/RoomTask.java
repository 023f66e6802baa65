/*
 * Wraps one Room database operation as a Callable, picking the operation by the integer kind given
 * at construction and casting owner and argument to the types that kind expects. Kinds 1–3, 6–8,
 * 10 and 11 insert a list or a single entity through a DAO's insert adapter. Kind 14 and the
 * default branch upsert a pending operation or a sync metadata row. Kinds 5 and 13 bind a string
 * into a shared statement and run it as an update or delete. Kinds 0, 4, 9 and 12 run a query and
 * map the cursor to a Long or a list of entities. All writing branches return Unit.INSTANCE.
 */
package db.tasks;

import app.data.attachment.DeliveryItemDaoImpl;
import app.data.attachment.DeliveryItemQuantityCacheDaoImpl;
import app.data.attachment.EquipmentItemDaoImpl;
import app.data.attachment.SyncStatementQuery;
import app.data.attachment.ChurchDaoImpl;
import app.data.attachment.ChurchLeaderDaoImpl;
import app.data.attachment.DeliveryDaoImpl;

import android.database.Cursor;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import outbox.DeliveryLocalDao;

import kotlin.Unit;

import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity;
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity;
import sk.telmevex.deliverytracker.data.local.entity.EquipmentItemEntity;
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity;
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity;

/* Runs one of several Room DAO operations, selected by kind. */
public final class RoomTask implements Callable {
    /**
     * Selects the branch in both call and finalize; in call, every value other than 0–14
     * (negatives included) falls to the sync metadata upsert.
     */
    public final int kind;
    /**
     * The DAO or database that the chosen branch casts to and reads its database, adapter or
     * statement from; a type that does not match the kind makes call throw ClassCastException.
     */
    public final Object owner;
    /**
     * Holds a List, a single entity, a String key or a RoomSQLiteQuery, depending on kind.
     */
    public final Object argument;

    /**
     * The parameter order (owner, kind, argument) differs from the field order, so callers must
     * pass the owner first.
     */
    public RoomTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Kinds 4, 9 and 12 release their query in call's finally block, so only kind 0 needs a
        // release here; any other kind defers to Object's finalize.
        switch (this.kind) {
            case 0:
                // The query of kind 0 is released only once this task is collected.
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.argument;
                roomSQLiteQuery.release();
                break;
            default:
                super.finalize();
                break;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Every branch casts owner and argument on entry, so a kind paired with the wrong objects
        // fails with ClassCastException rather than touching the wrong table.
        switch (this.kind) {
            case 0:
                // Unlike kinds 4, 9 and 12, this kind never releases its query after running, so
                // the same task can run call again with the same query. Its owner is WorkManager's
                // database itself.
                Cursor cursor = DBUtil.query((WorkDatabase_Impl) this.owner, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    Long l = null;
                    // Only the first column of the first row is read. For example, a single row
                    // holding 42 yields Long 42, while an empty result or a SQL NULL in that
                    // column yields null instead of 0.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        l = Long.valueOf(cursor.getLong(0));
                    }
                    return l;
                } finally {
                    // Only the cursor is closed here; the query stays open for later calls and for
                    // release in finalize.
                    cursor.close();
                }
            case 1:
                ChurchDaoImpl churches = (ChurchDaoImpl) this.owner;
                RoomDatabase roomDatabase = churches.database;
                // Each write runs as begin, write, mark successful, then end in finally. If the
                // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // transaction back. The return inside try still runs the finally block before the
                // value leaves.
                roomDatabase.beginTransaction();
                try {
                    // The whole list goes in under one transaction, so a failure on any element
                    // leaves none of the list's rows written.
                    churches.insertAdapter.insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 2:
                ChurchLeaderDaoImpl churchLeaders = (ChurchLeaderDaoImpl) this.owner;
                RoomDatabase roomDatabase2 = churchLeaders.database;
                roomDatabase2.beginTransaction();
                try {
                    churchLeaders.insertAdapter.insert((List) this.argument);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            case 3:
                ChurchLeaderDaoImpl churchLeaders2 = (ChurchLeaderDaoImpl) this.owner;
                RoomDatabase roomDatabase3 = churchLeaders2.database;
                roomDatabase3.beginTransaction();
                try {
                    // Single-entity variant of kind 2, sharing the same adapter and transaction
                    // pattern.
                    churchLeaders2.insertAdapter.insert((ChurchLeaderEntity) this.argument);
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
            case 4:
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.argument;
                DeliveryDatabase_Impl deliveryDatabase_Impl = ((ChurchLeaderDaoImpl) this.owner).database;
                // The false and null arguments mean the cursor is not first copied into memory and
                // no cancellation signal is used.
                Cursor cursor2 = DBUtil.query(deliveryDatabase_Impl, roomSQLiteQuery, false, null);
                try {
                    // Each index is resolved once before the loop. getColumnIndexOrThrow throws if
                    // the query does not select the named column, so the query must return all
                    // seven columns used below.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "fullName");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "phone");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "position");
                    int churchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "churchId");
                    int churchNameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "churchName");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "email");
                    // The list is sized from the row count; a query with no rows returns an empty
                    // list, not null.
                    ArrayList arrayList = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        // Constructor arguments follow the order id, fullName, phone, position,
                        // churchId, churchName, email; a mismatch in this order would put values
                        // into the wrong fields.
                        arrayList.add(new ChurchLeaderEntity(cursor2.getLong(idIndex), cursor2.getString(fullNameIndex), cursor2.getString(phoneIndex), cursor2.getString(positionIndex), cursor2.getLong(churchIdIndex), cursor2.getString(churchNameIndex), cursor2.getString(emailIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor2.close();
                    // Releasing after close returns the query to Room; the same task must not be
                    // called again after this.
                    roomSQLiteQuery.release();
                }
            case 5:
                DeliveryDaoImpl deliveries = (DeliveryDaoImpl) this.owner;
                RoomDatabase roomDatabase4 = deliveries.database;
                SharedSQLiteStatement sharedSQLiteStatement = deliveries.deleteByIdStatement;
                // The shared statement is acquired here and handed back in the outer finally, so
                // later calls on this DAO can acquire it again even when the delete throws.
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                // Index 1 binds the string to the statement's first placeholder.
                statement.bindString(1, (String) this.argument);
                try {
                    roomDatabase4.beginTransaction();
                    try {
                        // The count of affected rows that executeUpdateDelete returns is
                        // discarded; callers only receive Unit, so a key that matches nothing
                        // looks the same as a successful delete.
                        statement.executeUpdateDelete();
                        roomDatabase4.setTransactionSuccessful();
                    } finally {
                        roomDatabase4.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(statement);
                }
                return Unit.INSTANCE;
            case 6:
                DeliveryItemDaoImpl deliveryItems = (DeliveryItemDaoImpl) this.owner;
                RoomDatabase roomDatabase5 = deliveryItems.database;
                roomDatabase5.beginTransaction();
                try {
                    deliveryItems.insertAdapter.insert((List) this.argument);
                    roomDatabase5.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase5.endTransaction();
                }
            case 7:
                DeliveryItemQuantityCacheDaoImpl deliveryItemQuantityCacheDao = (DeliveryItemQuantityCacheDaoImpl) this.owner;
                RoomDatabase roomDatabase6 = deliveryItemQuantityCacheDao.database;
                roomDatabase6.beginTransaction();
                try {
                    deliveryItemQuantityCacheDao.insertAdapter.insert((List) this.argument);
                    roomDatabase6.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase6.endTransaction();
                }
            case 8:
                DeliveryItemQuantityCacheDaoImpl deliveryItemQuantityCacheDao2 = (DeliveryItemQuantityCacheDaoImpl) this.owner;
                RoomDatabase roomDatabase7 = deliveryItemQuantityCacheDao2.database;
                roomDatabase7.beginTransaction();
                try {
                    // Single-entity variant of kind 7.
                    deliveryItemQuantityCacheDao2.insertAdapter.insert((DeliveryItemQuantityCacheEntity) this.argument);
                    roomDatabase7.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase7.endTransaction();
                }
            case 9:
                RoomSQLiteQuery roomSQLiteQuery2 = (RoomSQLiteQuery) this.argument;
                DeliveryDatabase_Impl deliveryDatabase_Impl2 = ((DeliveryItemQuantityCacheDaoImpl) this.owner).database;
                Cursor cursor3 = DBUtil.query(deliveryDatabase_Impl2, roomSQLiteQuery2, false, null);
                try {
                    int remoteDeliveryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "remoteDeliveryId");
                    int deliveryItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "deliveryItemId");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "itemId");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "quantity");
                    ArrayList arrayList2 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        // deliveryItemId is the only nullable column here. The isNull check maps
                        // SQL NULL to a null Long; without it getLong would give a number in its
                        // place. For example, a row (7, NULL, 3, 2) becomes an entity with
                        // remoteDeliveryId 7, deliveryItemId null, itemId 3 and quantity 2.
                        // quantity is read as an int.
                        arrayList2.add(new DeliveryItemQuantityCacheEntity(cursor3.getLong(remoteDeliveryIdIndex), cursor3.isNull(deliveryItemIdIndex) ? null : Long.valueOf(cursor3.getLong(deliveryItemIdIndex)), cursor3.getLong(itemIdIndex), cursor3.getInt(quantityIndex)));
                    }
                    return arrayList2;
                } finally {
                    cursor3.close();
                    roomSQLiteQuery2.release();
                }
            case 10:
                EquipmentItemDaoImpl equipmentItems = (EquipmentItemDaoImpl) this.owner;
                RoomDatabase roomDatabase8 = equipmentItems.database;
                roomDatabase8.beginTransaction();
                try {
                    equipmentItems.insertAdapter.insert((List) this.argument);
                    roomDatabase8.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase8.endTransaction();
                }
            case 11:
                EquipmentItemDaoImpl equipmentItems2 = (EquipmentItemDaoImpl) this.owner;
                RoomDatabase roomDatabase9 = equipmentItems2.database;
                roomDatabase9.beginTransaction();
                try {
                    // Single-entity variant of kind 10.
                    equipmentItems2.insertAdapter.insert((EquipmentItemEntity) this.argument);
                    roomDatabase9.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase9.endTransaction();
                }
            case 12:
                RoomSQLiteQuery roomSQLiteQuery3 = (RoomSQLiteQuery) this.argument;
                DeliveryDatabase_Impl deliveryDatabase_Impl3 = ((EquipmentItemDaoImpl) this.owner).database;
                // Same query, map, close and release sequence as kinds 4 and 9, with three
                // columns.
                Cursor cursor4 = DBUtil.query(deliveryDatabase_Impl3, roomSQLiteQuery3, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "name");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "category");
                    ArrayList arrayList3 = new ArrayList(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        // Rows map to id, name and category in that order.
                        arrayList3.add(new EquipmentItemEntity(cursor4.getLong(idIndex), cursor4.getString(nameIndex), cursor4.getString(categoryIndex)));
                    }
                    return arrayList3;
                } finally {
                    cursor4.close();
                    roomSQLiteQuery3.release();
                }
            case 13:
                DeliveryLocalDao deliveryLocalDao = (DeliveryLocalDao) this.owner;
                // The owner's database field is cast to the delivery database before use.
                RoomDatabase roomDatabase10 = (DeliveryDatabase_Impl) deliveryLocalDao.database;
                // Uses the same acquire, bind, execute and release sequence as kind 5, on this
                // DAO's sync statement.
                SharedSQLiteStatement sharedSQLiteStatement2 = (SyncStatementQuery) deliveryLocalDao.syncStatement;
                SupportSQLiteStatement statement2 = sharedSQLiteStatement2.acquire();
                statement2.bindString(1, (String) this.argument);
                try {
                    roomDatabase10.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDatabase10.setTransactionSuccessful();
                    } finally {
                        roomDatabase10.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(statement2);
                }
                return Unit.INSTANCE;
            case 14:
                DeliveryLocalDao deliveryLocalDao2 = (DeliveryLocalDao) this.owner;
                RoomDatabase roomDatabase11 = (DeliveryDatabase_Impl) deliveryLocalDao2.database;
                roomDatabase11.beginTransaction();
                try {
                    ((EntityUpsertionAdapter) deliveryLocalDao2.pendingOperationAdapter).upsert((PendingOperationEntity) this.argument);
                    roomDatabase11.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase11.endTransaction();
                }
            // Reached for kind 15 and for every kind outside 0–14, which all run the sync metadata
            // upsert.
            default:
                DeliveryLocalDao deliveryLocalDao3 = (DeliveryLocalDao) this.owner;
                RoomDatabase roomDatabase12 = (DeliveryDatabase_Impl) deliveryLocalDao3.database;
                roomDatabase12.beginTransaction();
                try {
                    ((EntityUpsertionAdapter) deliveryLocalDao3.syncMetadataAdapter).upsert((SyncMetadataEntity) this.argument);
                    roomDatabase12.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase12.endTransaction();
                }
        }
    }
}

/*
 * Rewrites five church profile fields on every row the shared prepared statement matches by church
 * id. It acquires the DAO's statement, binds six positions, runs the statement in a transaction
 * and releases it, so the DAO's statement must declare exactly those six placeholders in this
 * order.
 */
package app.data.attachment;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateDeliveryFieldsCallable implements Callable<Unit> {
  public final DeliveryDaoImpl dao;

  public final String churchName;

  public final String city;

  public final String district;

  public final String country;

  public final Integer membersCount;

  // churchId is a primitive and so is always bound as a number; only membersCount may become NULL.
  public final long churchId;

  public UpdateDeliveryFieldsCallable(final DeliveryDaoImpl dao, final String churchName,
      final String city, final String district, final String country,
      final Integer membersCount, final long churchId) {
    this.dao = dao;
    this.churchName = churchName;
    this.city = city;
    this.district = district;
    this.country = country;
    this.membersCount = membersCount;
    this.churchId = churchId;
  }

  @Override
  @NonNull
  public Unit call() throws Exception {
    final RoomDatabase __db = dao.database;
    final SharedSQLiteStatement __preparedStmtOfUpdateDeliveryFields =
        dao.__preparedStmtOfUpdateDeliveryFields;
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeliveryFields.acquire();
    // Indexes 1 to 6 must follow the placeholder order of the statement's SQL, with the five
    // profile fields first and the church id of the WHERE clause last.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, churchName);
    _argIndex = 2;
    _stmt.bindString(_argIndex, city);
    _argIndex = 3;
    _stmt.bindString(_argIndex, district);
    _argIndex = 4;
    _stmt.bindString(_argIndex, country);
    _argIndex = 5;
    if (membersCount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The boxed count is unboxed only after the null check, so a null count never throws here.
      _stmt.bindLong(_argIndex, membersCount);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, churchId);
    try {
      __db.beginTransaction();
      try {
        // The statement may match several rows or none, and the affected count is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // Returning from inside the try still runs endTransaction, and then release, before the
        // value reaches the caller.
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released even when execution throws, keeping it available for the next
      // call.
      __preparedStmtOfUpdateDeliveryFields.release(_stmt);
    }
  }
}

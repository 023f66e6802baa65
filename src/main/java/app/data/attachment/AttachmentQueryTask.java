/*
 * Turns the rows of one Room query into attachment data for AttachmentDaoImpl, whose database
 * field supplies the RoomDatabase to run against. Each call() runs DBUtil.query on that database
 * and reads the cursor in one of three shapes: a single AttachmentEntity or null, an ArrayList of
 * entities, or an Integer from the first column. The cursor is closed before the method returns.
 * The query object is the state shared by call() and finalize(): the case number decides which of
 * the two hands it back through release(), and nothing may run the query after that. The entity
 * mapping is written out six times, in queryAttachments() and in cases 0 to 4, so the copies must
 * be kept in step.
 */
package app.data.attachment;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.converter.SyncStateConverter;
import app.delivery.SyncState;
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity;

/**
 * Runs one prepared Room query for AttachmentDaoImpl and maps its result; caseIndex picks which
 * shape is read back. Cases 0, 2, 3, 4 and 6 release the query when call() ends, so such a task
 * can run only once. Cases 1, 5 and 7 keep the query, so call() can be repeated, and release it in
 * finalize().
 */
public final class AttachmentQueryTask implements Callable {
  /**
   * Every branch reads only its database field, which is passed to DBUtil.query as the database to
   * run against. Nothing else on the dao is used here.
   */
  public final AttachmentDaoImpl databaseHolder;

  /**
   * Every call() runs this one query. Depending on caseIndex, it is released either at the end of
   * call() or in finalize(), and it must not be run again after release.
   */
  public final RoomSQLiteQuery query;

  /**
   * Set at construction and read by both call() and finalize(), so one value decides both the
   * result shape and which method releases the query. When a case changes in one switch, check the
   * other.
   */
  public final int caseIndex;

  /**
   * caseIndex must match the query's shape: 0 reads one attachment row, 1 to 5 read attachment
   * lists, and 6 and 7 read a single integer from the first column.
   */
  public AttachmentQueryTask(final AttachmentDaoImpl databaseHolder, final RoomSQLiteQuery query, final int caseIndex) {
    // No argument is checked. An index outside 0 to 7 is accepted and reaches the default branch
    // of both switches. Such a task reads an integer like case 7 but, unlike 7, has its query
    // released in neither method.
    this.caseIndex = caseIndex;
    this.databaseHolder = databaseHolder;
    this.query = query;
  }

  /**
   * Same row mapping as cases 1 to 4, used by case 5. It does not release the query, so repeated
   * calls reuse it; finalize() releases it.
   */
  private Object queryAttachments() {
    final AttachmentDaoImpl dao = this.databaseHolder;
    // No cancellation signal is passed, so a started query runs to the end.
    final Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
    try {
      // Column indices are looked up once, inside the try, so a missing column throws
      // IllegalArgumentException and the finally still closes the cursor.
      final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
      final int deliveryLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryLocalId");
      final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
      final int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
      final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
      final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
      final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
      final int checksumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
      final int uploadProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadProgress");
      final int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
      final int gpsLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLatitude");
      final int gpsLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLongitude");
      final int gpsAccuracyMetersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsAccuracyMeters");
      final int gpsCapturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsCapturedAt");
      final int gpsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsStatus");
      final int capturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capturedAt");
      // Presized to the row count. An empty result gives an empty list, never null.
      final ArrayList list = new ArrayList<>(cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext() alone visits every row, starting
      // with the first.
      while (cursor.moveToNext()) {
        // localId, deliveryLocalId, localPath, mimeType and fileName are read without an isNull()
        // check, unlike checksum and gpsStatus. Whatever getString() gives for them is passed to
        // the entity unchanged.
        final String localId = cursor.getString(localIdIndex);
        final String deliveryLocalId = cursor.getString(deliveryLocalIdIndex);
        // getLong() cannot return null, so isNull() is checked first to keep a missing remoteId
        // apart from 0. The same holds for every boxed Long or Double below.
        final Long remoteId = cursor.isNull(remoteIdIndex) ? null : cursor.getLong(remoteIdIndex);
        final String localPath = cursor.getString(localPathIndex);
        final String mimeType = cursor.getString(mimeTypeIndex);
        final String fileName = cursor.getString(fileNameIndex);
        // fileSize and uploadProgress are primitives with no isNull() check, so these columns are
        // expected to be non-null.
        final long fileSize = cursor.getLong(fileSizeIndex);
        String checksum;
        // checksum uses the same null guard as remoteId, written as if/else. getString() is
        // reached only for a non-NULL value, so a NULL checksum reaches the entity as null.
        if (cursor.isNull(checksumIndex)) {
          checksum = null;
        } else {
          checksum = cursor.getString(checksumIndex);
        }
        final int uploadProgress = cursor.getInt(uploadProgressIndex);
        // The stored text goes through SyncStateConverter, so the column must hold a value that
        // converter accepts.
        final SyncState syncState = SyncStateConverter.toSyncState(cursor.getString(syncStateIndex));
        // The three GPS numbers are checked one by one, so a row can mix them. Latitude 48.1 with
        // a NULL longitude maps to Double 48.1 and null, and nothing checks that they come as a
        // pair.
        final Double gpsLatitude = cursor.isNull(gpsLatitudeIndex) ? null : cursor.getDouble(gpsLatitudeIndex);
        final Double gpsLongitude = cursor.isNull(gpsLongitudeIndex) ? null : cursor.getDouble(gpsLongitudeIndex);
        final Double gpsAccuracyMeters = cursor.isNull(gpsAccuracyMetersIndex) ? null : cursor.getDouble(gpsAccuracyMetersIndex);
        Long gpsCapturedAt;
        if (cursor.isNull(gpsCapturedAtIndex)) {
          gpsCapturedAt = null;
        } else {
          gpsCapturedAt = cursor.getLong(gpsCapturedAtIndex);
        }
        String gpsStatus;
        if (cursor.isNull(gpsStatusIndex)) {
          gpsStatus = null;
        } else {
          gpsStatus = cursor.getString(gpsStatusIndex);
        }
        // capturedAt has its own guard, so it can be null while the GPS fields hold values, or the
        // other way round.
        Long capturedAt;
        if (cursor.isNull(capturedAtIndex)) {
          capturedAt = null;
        } else {
          capturedAt = cursor.getLong(capturedAtIndex);
        }
        // Argument order must follow the AttachmentEntity constructor. Several parameters share a
        // type, so a swap would still compile.
        list.add(new AttachmentEntity(localId, deliveryLocalId, remoteId, localPath, mimeType, fileName, fileSize, checksum, uploadProgress, syncState, gpsLatitude, gpsLongitude, gpsAccuracyMeters, gpsCapturedAt, gpsStatus, capturedAt));
      }
      // The entities hold values already read out of the cursor, so closing the cursor in the
      // finally below does not change the list the caller gets.
      return list;
    } finally {
      // If SyncStateConverter or any getter throws partway through, close() still runs. The rows
      // mapped so far are dropped with the list, so no partial result is returned.
      cursor.close();
    }
  }

  /**
   * Each case opens its own cursor and closes it in finally, even when mapping throws.
   */
  @Override
  public final Object call() {
    // Every branch ends in a return inside a try, so there is no fall-through. The order the cases
    // are written in has no effect on which one runs.
    switch (caseIndex) {
      // Also serves index 7 and any index without a case of its own. It reads the first column of
      // the first row as an int and leaves the query unreleased, so the task can run again.
      default: {
        final AttachmentDaoImpl dao = this.databaseHolder;
        final Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
          Integer value;
          // An empty result yields 0, not null. For example, a count over no matching rows still
          // returns 0.
          if (cursor.moveToFirst()) {
            // getInt(0) reads by position, not by name, so the wanted number must be the first
            // selected column. Any further columns or rows are ignored.
            value = cursor.getInt(0);
          } else {
            // This 0 looks the same as a real first-column value of 0. For example, no rows and a
            // stored count of 0 both give 0.
            value = 0;
          }
          // The int is boxed to Integer because call() returns Object. The value is fixed before
          // the finally closes the cursor.
          return value;
        } finally {
          cursor.close();
        }
      }
      // Same read as the default case, but this task releases the query afterwards, so it is
      // single-use.
      case 6: {
        final AttachmentDaoImpl dao = this.databaseHolder;
        final Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
          Integer value;
          // Same empty-result rule as the default branch: moveToFirst() returns false when there
          // are no rows, so 0 is returned and the query is still released.
          if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
          } else {
            value = 0;
          }
          return value;
        } finally {
          cursor.close();
          // The cursor is closed before the query is released. Once released, the query must not
          // be run through this task again.
          this.query.release();
        }
      }
      // Delegates to queryAttachments(), which leaves the query open for repeated calls.
      case 5:
        return queryAttachments();
      // List read that releases the query when done. Cases 2 and 3 follow the same pattern.
      case 4: {
        final AttachmentDaoImpl dao = this.databaseHolder;
        final Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
          // Looking up columns by name makes the mapping independent of the SELECT's column order.
          // All sixteen names must be present, and any extra columns are simply not read.
          final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
          final int deliveryLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryLocalId");
          final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
          final int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
          final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
          final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
          final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
          final int checksumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
          final int uploadProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadProgress");
          final int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
          final int gpsLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLatitude");
          final int gpsLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLongitude");
          final int gpsAccuracyMetersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsAccuracyMeters");
          final int gpsCapturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsCapturedAt");
          final int gpsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsStatus");
          final int capturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capturedAt");
          final ArrayList list = new ArrayList<>(cursor.getCount());
          // Each row adds exactly one entity in cursor order, so the list keeps whatever ordering
          // the query itself imposes.
          while (cursor.moveToNext()) {
            final String localId = cursor.getString(localIdIndex);
            final String deliveryLocalId = cursor.getString(deliveryLocalIdIndex);
            final Long remoteId = cursor.isNull(remoteIdIndex) ? null : cursor.getLong(remoteIdIndex);
            final String localPath = cursor.getString(localPathIndex);
            final String mimeType = cursor.getString(mimeTypeIndex);
            final String fileName = cursor.getString(fileNameIndex);
            final long fileSize = cursor.getLong(fileSizeIndex);
            String checksum;
            if (cursor.isNull(checksumIndex)) {
              checksum = null;
            } else {
              checksum = cursor.getString(checksumIndex);
            }
            final int uploadProgress = cursor.getInt(uploadProgressIndex);
            // If SyncStateConverter throws on a stored value, the whole read aborts. The finally
            // still closes the cursor and releases the query, so the task is spent either way.
            final SyncState syncState = SyncStateConverter.toSyncState(cursor.getString(syncStateIndex));
            final Double gpsLatitude = cursor.isNull(gpsLatitudeIndex) ? null : cursor.getDouble(gpsLatitudeIndex);
            final Double gpsLongitude = cursor.isNull(gpsLongitudeIndex) ? null : cursor.getDouble(gpsLongitudeIndex);
            final Double gpsAccuracyMeters = cursor.isNull(gpsAccuracyMetersIndex) ? null : cursor.getDouble(gpsAccuracyMetersIndex);
            Long gpsCapturedAt;
            if (cursor.isNull(gpsCapturedAtIndex)) {
              gpsCapturedAt = null;
            } else {
              gpsCapturedAt = cursor.getLong(gpsCapturedAtIndex);
            }
            String gpsStatus;
            if (cursor.isNull(gpsStatusIndex)) {
              gpsStatus = null;
            } else {
              gpsStatus = cursor.getString(gpsStatusIndex);
            }
            Long capturedAt;
            if (cursor.isNull(capturedAtIndex)) {
              capturedAt = null;
            } else {
              capturedAt = cursor.getLong(capturedAtIndex);
            }
            list.add(new AttachmentEntity(localId, deliveryLocalId, remoteId, localPath, mimeType, fileName, fileSize, checksum, uploadProgress, syncState, gpsLatitude, gpsLongitude, gpsAccuracyMeters, gpsCapturedAt, gpsStatus, capturedAt));
          }
          // The list is fully built before the finally runs, so releasing the query afterwards
          // cannot touch the result.
          return list;
        } finally {
          cursor.close();
          // Runs after close() even on exceptions, so the query always goes back, whether or not
          // mapping succeeded.
          this.query.release();
        }
      }
      // Same mapping and release as case 4. The two differ only by index, so what comes back
      // depends entirely on the query this task was given.
      case 3: {
        final AttachmentDaoImpl dao = this.databaseHolder;
        final Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
          final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
          final int deliveryLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryLocalId");
          final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
          final int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
          final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
          final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
          final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
          final int checksumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
          final int uploadProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadProgress");
          final int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
          final int gpsLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLatitude");
          final int gpsLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLongitude");
          final int gpsAccuracyMetersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsAccuracyMeters");
          final int gpsCapturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsCapturedAt");
          final int gpsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsStatus");
          final int capturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capturedAt");
          // The list is sized from getCount(). With no rows the loop is skipped, an empty list is
          // returned, and the query is still released in the finally.
          final ArrayList list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String localId = cursor.getString(localIdIndex);
            final String deliveryLocalId = cursor.getString(deliveryLocalIdIndex);
            final Long remoteId = cursor.isNull(remoteIdIndex) ? null : cursor.getLong(remoteIdIndex);
            final String localPath = cursor.getString(localPathIndex);
            final String mimeType = cursor.getString(mimeTypeIndex);
            final String fileName = cursor.getString(fileNameIndex);
            final long fileSize = cursor.getLong(fileSizeIndex);
            String checksum;
            if (cursor.isNull(checksumIndex)) {
              checksum = null;
            } else {
              checksum = cursor.getString(checksumIndex);
            }
            final int uploadProgress = cursor.getInt(uploadProgressIndex);
            final SyncState syncState = SyncStateConverter.toSyncState(cursor.getString(syncStateIndex));
            final Double gpsLatitude = cursor.isNull(gpsLatitudeIndex) ? null : cursor.getDouble(gpsLatitudeIndex);
            final Double gpsLongitude = cursor.isNull(gpsLongitudeIndex) ? null : cursor.getDouble(gpsLongitudeIndex);
            final Double gpsAccuracyMeters = cursor.isNull(gpsAccuracyMetersIndex) ? null : cursor.getDouble(gpsAccuracyMetersIndex);
            Long gpsCapturedAt;
            if (cursor.isNull(gpsCapturedAtIndex)) {
              gpsCapturedAt = null;
            } else {
              gpsCapturedAt = cursor.getLong(gpsCapturedAtIndex);
            }
            String gpsStatus;
            if (cursor.isNull(gpsStatusIndex)) {
              gpsStatus = null;
            } else {
              gpsStatus = cursor.getString(gpsStatusIndex);
            }
            Long capturedAt;
            if (cursor.isNull(capturedAtIndex)) {
              capturedAt = null;
            } else {
              capturedAt = cursor.getLong(capturedAtIndex);
            }
            list.add(new AttachmentEntity(localId, deliveryLocalId, remoteId, localPath, mimeType, fileName, fileSize, checksum, uploadProgress, syncState, gpsLatitude, gpsLongitude, gpsAccuracyMeters, gpsCapturedAt, gpsStatus, capturedAt));
          }
          return list;
        } finally {
          cursor.close();
          // From here the task is spent: its only query has been released, so this instance must
          // not be called again.
          this.query.release();
        }
      }
      // Another copy of the releasing list read, the same line for line as cases 3 and 4. A change
      // to the entity mapping has to be made in all six copies: here, cases 0, 1, 3 and 4, and
      // queryAttachments().
      case 2: {
        final AttachmentDaoImpl dao = this.databaseHolder;
        final Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
          final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
          final int deliveryLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryLocalId");
          final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
          final int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
          final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
          final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
          final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
          final int checksumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
          final int uploadProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadProgress");
          final int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
          final int gpsLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLatitude");
          final int gpsLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLongitude");
          final int gpsAccuracyMetersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsAccuracyMeters");
          final int gpsCapturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsCapturedAt");
          final int gpsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsStatus");
          final int capturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capturedAt");
          final ArrayList list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String localId = cursor.getString(localIdIndex);
            final String deliveryLocalId = cursor.getString(deliveryLocalIdIndex);
            final Long remoteId = cursor.isNull(remoteIdIndex) ? null : cursor.getLong(remoteIdIndex);
            final String localPath = cursor.getString(localPathIndex);
            final String mimeType = cursor.getString(mimeTypeIndex);
            final String fileName = cursor.getString(fileNameIndex);
            final long fileSize = cursor.getLong(fileSizeIndex);
            String checksum;
            if (cursor.isNull(checksumIndex)) {
              checksum = null;
            } else {
              checksum = cursor.getString(checksumIndex);
            }
            final int uploadProgress = cursor.getInt(uploadProgressIndex);
            final SyncState syncState = SyncStateConverter.toSyncState(cursor.getString(syncStateIndex));
            final Double gpsLatitude = cursor.isNull(gpsLatitudeIndex) ? null : cursor.getDouble(gpsLatitudeIndex);
            final Double gpsLongitude = cursor.isNull(gpsLongitudeIndex) ? null : cursor.getDouble(gpsLongitudeIndex);
            final Double gpsAccuracyMeters = cursor.isNull(gpsAccuracyMetersIndex) ? null : cursor.getDouble(gpsAccuracyMetersIndex);
            Long gpsCapturedAt;
            if (cursor.isNull(gpsCapturedAtIndex)) {
              gpsCapturedAt = null;
            } else {
              gpsCapturedAt = cursor.getLong(gpsCapturedAtIndex);
            }
            String gpsStatus;
            if (cursor.isNull(gpsStatusIndex)) {
              gpsStatus = null;
            } else {
              gpsStatus = cursor.getString(gpsStatusIndex);
            }
            Long capturedAt;
            if (cursor.isNull(capturedAtIndex)) {
              capturedAt = null;
            } else {
              capturedAt = cursor.getLong(capturedAtIndex);
            }
            list.add(new AttachmentEntity(localId, deliveryLocalId, remoteId, localPath, mimeType, fileName, fileSize, checksum, uploadProgress, syncState, gpsLatitude, gpsLongitude, gpsAccuracyMeters, gpsCapturedAt, gpsStatus, capturedAt));
          }
          return list;
        } finally {
          cursor.close();
          // Released after close(), in the same order used by cases 0, 3, 4 and 6.
          this.query.release();
        }
      }
      // List read without release, so call() can run repeatedly on the same query; finalize()
      // releases it.
      case 1: {
        // Same mapping as queryAttachments(). The cursor is opened and closed on each call, while
        // the query object carries over to the next one.
        final AttachmentDaoImpl dao = this.databaseHolder;
        final Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
          final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
          final int deliveryLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryLocalId");
          final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
          final int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
          final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
          final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
          final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
          final int checksumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
          final int uploadProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadProgress");
          final int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
          final int gpsLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLatitude");
          final int gpsLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLongitude");
          final int gpsAccuracyMetersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsAccuracyMeters");
          final int gpsCapturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsCapturedAt");
          final int gpsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsStatus");
          final int capturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capturedAt");
          // A new list is built on each call, so repeated calls return separate lists, and
          // changing one does not affect another.
          final ArrayList list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String localId = cursor.getString(localIdIndex);
            final String deliveryLocalId = cursor.getString(deliveryLocalIdIndex);
            final Long remoteId = cursor.isNull(remoteIdIndex) ? null : cursor.getLong(remoteIdIndex);
            final String localPath = cursor.getString(localPathIndex);
            final String mimeType = cursor.getString(mimeTypeIndex);
            final String fileName = cursor.getString(fileNameIndex);
            final long fileSize = cursor.getLong(fileSizeIndex);
            String checksum;
            if (cursor.isNull(checksumIndex)) {
              checksum = null;
            } else {
              checksum = cursor.getString(checksumIndex);
            }
            final int uploadProgress = cursor.getInt(uploadProgressIndex);
            final SyncState syncState = SyncStateConverter.toSyncState(cursor.getString(syncStateIndex));
            final Double gpsLatitude = cursor.isNull(gpsLatitudeIndex) ? null : cursor.getDouble(gpsLatitudeIndex);
            final Double gpsLongitude = cursor.isNull(gpsLongitudeIndex) ? null : cursor.getDouble(gpsLongitudeIndex);
            final Double gpsAccuracyMeters = cursor.isNull(gpsAccuracyMetersIndex) ? null : cursor.getDouble(gpsAccuracyMetersIndex);
            Long gpsCapturedAt;
            if (cursor.isNull(gpsCapturedAtIndex)) {
              gpsCapturedAt = null;
            } else {
              gpsCapturedAt = cursor.getLong(gpsCapturedAtIndex);
            }
            String gpsStatus;
            if (cursor.isNull(gpsStatusIndex)) {
              gpsStatus = null;
            } else {
              gpsStatus = cursor.getString(gpsStatusIndex);
            }
            Long capturedAt;
            if (cursor.isNull(capturedAtIndex)) {
              capturedAt = null;
            } else {
              capturedAt = cursor.getLong(capturedAtIndex);
            }
            list.add(new AttachmentEntity(localId, deliveryLocalId, remoteId, localPath, mimeType, fileName, fileSize, checksum, uploadProgress, syncState, gpsLatitude, gpsLongitude, gpsAccuracyMeters, gpsCapturedAt, gpsStatus, capturedAt));
          }
          return list;
        } finally {
          // Each run opens its own cursor and closes it here, so repeated runs never share cursor
          // state. Only the query object survives between them.
          cursor.close();
        }
      }
      // Single-row read. Only the first row is mapped and any further rows are ignored.
      case 0: {
        final AttachmentDaoImpl dao = this.databaseHolder;
        final Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
          // These are the same sixteen name lookups as in the list cases. They run before
          // moveToFirst(), so a missing column throws even when the query matches no row.
          final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
          final int deliveryLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryLocalId");
          final int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
          final int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
          final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
          final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
          final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
          final int checksumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
          final int uploadProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadProgress");
          final int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
          final int gpsLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLatitude");
          final int gpsLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLongitude");
          final int gpsAccuracyMetersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsAccuracyMeters");
          final int gpsCapturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsCapturedAt");
          final int gpsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsStatus");
          final int capturedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capturedAt");
          // Declared final without a value. Each branch below assigns it exactly once, so the
          // compiler makes sure both the found and the not-found paths set it.
          final AttachmentEntity attachmentEntity;
          // Returns null when no row matches, so callers must handle an absent attachment.
          if (cursor.moveToFirst()) {
            final String localId = cursor.getString(localIdIndex);
            final String deliveryLocalId = cursor.getString(deliveryLocalIdIndex);
            // Values are read in the same order and with the same null guards as in the list
            // cases, so a row maps here exactly as it would inside a list.
            final Long remoteId = cursor.isNull(remoteIdIndex) ? null : cursor.getLong(remoteIdIndex);
            final String localPath = cursor.getString(localPathIndex);
            final String mimeType = cursor.getString(mimeTypeIndex);
            final String fileName = cursor.getString(fileNameIndex);
            final long fileSize = cursor.getLong(fileSizeIndex);
            String checksum;
            if (cursor.isNull(checksumIndex)) {
              checksum = null;
            } else {
              checksum = cursor.getString(checksumIndex);
            }
            final int uploadProgress = cursor.getInt(uploadProgressIndex);
            // A converter failure here skips the return, but the finally still closes the cursor
            // and releases the query.
            final SyncState syncState = SyncStateConverter.toSyncState(cursor.getString(syncStateIndex));
            final Double gpsLatitude = cursor.isNull(gpsLatitudeIndex) ? null : cursor.getDouble(gpsLatitudeIndex);
            final Double gpsLongitude = cursor.isNull(gpsLongitudeIndex) ? null : cursor.getDouble(gpsLongitudeIndex);
            final Double gpsAccuracyMeters = cursor.isNull(gpsAccuracyMetersIndex) ? null : cursor.getDouble(gpsAccuracyMetersIndex);
            Long gpsCapturedAt;
            if (cursor.isNull(gpsCapturedAtIndex)) {
              gpsCapturedAt = null;
            } else {
              gpsCapturedAt = cursor.getLong(gpsCapturedAtIndex);
            }
            String gpsStatus;
            if (cursor.isNull(gpsStatusIndex)) {
              gpsStatus = null;
            } else {
              gpsStatus = cursor.getString(gpsStatusIndex);
            }
            Long capturedAt;
            if (cursor.isNull(capturedAtIndex)) {
              capturedAt = null;
            } else {
              capturedAt = cursor.getLong(capturedAtIndex);
            }
            attachmentEntity = new AttachmentEntity(localId, deliveryLocalId, remoteId, localPath, mimeType, fileName, fileSize, checksum, uploadProgress, syncState, gpsLatitude, gpsLongitude, gpsAccuracyMeters, gpsCapturedAt, gpsStatus, capturedAt);
          } else {
            attachmentEntity = null;
          }
          return attachmentEntity;
        } finally {
          cursor.close();
          // Released even when the result is null, since the lookup is finished either way.
          this.query.release();
        }
      }
    }
  }

  // The queries of cases 1, 5 and 7 are not released in call(); they are released here.
  @Override
  public void finalize() throws Throwable {
    // Releases only the queries that call() left open.
    switch (caseIndex) {
      // Every index other than 1, 5 or 7 lands here, out-of-range ones included. Out-of-range
      // indices ran call()'s default integer read, which releases nothing.
      default:
        // Indices 0, 2, 3, 4 and 6 already released their query in call(), so here they only run
        // Object's finalizer.
        super.finalize();
        break;
      // Case 7 is the integer read in call()'s default branch, which only closes its cursor, so
      // its query is released here.
      case 7:
        // The JVM runs finalize() at most once per object, so this release cannot repeat. When it
        // runs is up to the garbage collector.
        this.query.release();
        break;
      // Case 5 ran through queryAttachments(), which closes its cursors but keeps the query.
      case 5:
        this.query.release();
        break;
      // Case 1 is the repeatable list read. Cases 1, 5 and 7 release and break without calling
      // super.finalize(), unlike the default branch.
      case 1:
        this.query.release();
        break;
    }
  }
}

/*
 * Room calls createQuery to compile the UPDATE once and then calls bind for each entity. bind
 * fills 32 placeholders: the 31 SET columns in exactly the order the SQL lists them, then localId
 * again for the WHERE clause. Nullable fields become SQL NULL, the Boolean instruction flag
 * becomes 1 or 0, and the sync state is turned into text by SyncStateConverter. Any column added
 * to or reordered in either SQL string must be mirrored in bind, or values land in the wrong
 * columns.
 */
package app.data.attachment;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.SyncStateConverter;
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase_Impl;
import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity;

/**
 * Writes every column of a delivery, matched by its local identifier.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryUpdateAdapter extends EntityDeletionOrUpdateAdapter<DeliveryEntity> {
  /** 0 issues a plain UPDATE, any other value an UPDATE OR ABORT. */
  public final int mode;

  // This is the DAO that created the adapter; bind reads its syncStateConverter field.
  public final DeliveryDaoImpl dao;

  public DeliveryUpdateAdapter(final DeliveryDaoImpl dao, final DeliveryDatabase_Impl database,
      final int mode) {
    super(database);
    this.mode = mode;
    this.dao = dao;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // OR ABORT is SQLite's default conflict resolution, so the two strings behave differently only
    // where a table constraint declares its own ON CONFLICT algorithm, which the explicit OR ABORT
    // overrides.
    switch (mode) {
      case 0:
        return "UPDATE `deliveries` SET `localId` = ?,`remoteId` = ?,`churchName` = ?,`churchId` = ?,`gpsLocationText` = ?,`city` = ?,`district` = ?,`country` = ?,`gpsLatitude` = ?,`gpsLongitude` = ?,`churchMembersCount` = ?,`deliveredBy` = ?,`deliveredAt` = ?,`notesText` = ?,`installationType` = ?,`operationalStatus` = ?,`installationNotes` = ?,`trainingScope` = ?,`trainingStatus` = ?,`storageOptions` = ?,`securityNotes` = ?,`instructionProvided` = ?,`notesAudioLocalPath` = ?,`syncState` = ?,`lastSyncError` = ?,`createdAtLocal` = ?,`updatedAtLocal` = ?,`deviceId` = ?,`gpsAccuracyMeters` = ?,`gpsCapturedAt` = ?,`gpsStatus` = ? WHERE `localId` = ?";
      default:
        return "UPDATE OR ABORT `deliveries` SET `localId` = ?,`remoteId` = ?,`churchName` = ?,`churchId` = ?,`gpsLocationText` = ?,`city` = ?,`district` = ?,`country` = ?,`gpsLatitude` = ?,`gpsLongitude` = ?,`churchMembersCount` = ?,`deliveredBy` = ?,`deliveredAt` = ?,`notesText` = ?,`installationType` = ?,`operationalStatus` = ?,`installationNotes` = ?,`trainingScope` = ?,`trainingStatus` = ?,`storageOptions` = ?,`securityNotes` = ?,`instructionProvided` = ?,`notesAudioLocalPath` = ?,`syncState` = ?,`lastSyncError` = ?,`createdAtLocal` = ?,`updatedAtLocal` = ?,`deviceId` = ?,`gpsAccuracyMeters` = ?,`gpsCapturedAt` = ?,`gpsStatus` = ? WHERE `localId` = ?";
    }
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DeliveryEntity entity) {
    // localId fills both position 1 and position 32, so the key is set to its own value and an
    // update can never move a row to a new key.
    statement.bindString(1, entity.getLocalId());
    if (entity.getRemoteId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getRemoteId());
    }
    // Non-null columns such as the church name are bound directly without a null check.
    statement.bindString(3, entity.getChurchName());
    if (entity.getChurchId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, entity.getChurchId());
    }
    if (entity.getGpsLocationText() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getGpsLocationText());
    }
    statement.bindString(6, entity.getCity());
    statement.bindString(7, entity.getDistrict());
    statement.bindString(8, entity.getCountry());
    if (entity.getGpsLatitude() == null) {
      statement.bindNull(9);
    } else {
      // A missing coordinate is stored as NULL rather than 0.0, so it stays distinguishable from a
      // real position at latitude zero.
      statement.bindDouble(9, entity.getGpsLatitude());
    }
    if (entity.getGpsLongitude() == null) {
      statement.bindNull(10);
    } else {
      statement.bindDouble(10, entity.getGpsLongitude());
    }
    if (entity.getChurchMembersCount() == null) {
      statement.bindNull(11);
    } else {
      // The boxed count is unboxed to a long; only the null case is bound as NULL.
      statement.bindLong(11, entity.getChurchMembersCount());
    }
    statement.bindString(12, entity.getDeliveredBy());
    statement.bindLong(13, entity.getDeliveredAt());
    if (entity.getNotesText() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.getNotesText());
    }
    if (entity.getInstallationType() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getInstallationType());
    }
    if (entity.getOperationalStatus() == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, entity.getOperationalStatus());
    }
    if (entity.getInstallationNotes() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, entity.getInstallationNotes());
    }
    if (entity.getTrainingScope() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.getTrainingScope());
    }
    if (entity.getTrainingStatus() == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, entity.getTrainingStatus());
    }
    if (entity.getStorageOptions() == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, entity.getStorageOptions());
    }
    if (entity.getSecurityNotes() == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, entity.getSecurityNotes());
    }
    // SQLite has no boolean type, so the three-state flag maps to NULL, 1 for true or 0 for false.
    final Integer _tmp;
    if (entity.getInstructionProvided() == null) {
      _tmp = null;
    } else {
      _tmp = entity.getInstructionProvided() ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(22);
    } else {
      statement.bindLong(22, _tmp);
    }
    if (entity.getNotesAudioLocalPath() == null) {
      statement.bindNull(23);
    } else {
      statement.bindString(23, entity.getNotesAudioLocalPath());
    }
    final SyncStateConverter converter = dao.syncStateConverter;
    // The sync state has no null branch; whatever text toDbValue returns is bound as a string.
    final String _tmp_1 = SyncStateConverter.toDbValue(entity.getSyncState());
    statement.bindString(24, _tmp_1);
    if (entity.getLastSyncError() == null) {
      statement.bindNull(25);
    } else {
      statement.bindString(25, entity.getLastSyncError());
    }
    // Both local timestamps come from primitive getters, so they are always bound as numbers.
    statement.bindLong(26, entity.getCreatedAtLocal());
    statement.bindLong(27, entity.getUpdatedAtLocal());
    statement.bindString(28, entity.getDeviceId());
    if (entity.getGpsAccuracyMeters() == null) {
      statement.bindNull(29);
    } else {
      statement.bindDouble(29, entity.getGpsAccuracyMeters());
    }
    if (entity.getGpsCapturedAt() == null) {
      statement.bindNull(30);
    } else {
      statement.bindLong(30, entity.getGpsCapturedAt());
    }
    if (entity.getGpsStatus() == null) {
      statement.bindNull(31);
    } else {
      statement.bindString(31, entity.getGpsStatus());
    }
    // The WHERE key is the entity's own localId. If no row has it, the update changes nothing and
    // raises no error.
    statement.bindString(32, entity.getLocalId());
  }
}

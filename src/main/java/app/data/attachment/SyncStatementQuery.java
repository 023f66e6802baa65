/*
 * Supplies the SQL text for Room shared statements, one string per kind number.
 * SharedSQLiteStatement calls createQuery when it compiles the statement and then reuses the
 * compiled form, so the kind fixed at construction decides the SQL for the life of the object.
 * DAOs pick kinds by number, so changing a case's SQL changes what every holder of that kind runs.
 */
package app.data.attachment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SyncStatementQuery extends SharedSQLiteStatement {
  public final int kind;

  public SyncStatementQuery(final RoomDatabase database, final int i) {
    super(database);
    this.kind = i;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "UPDATE audio_answers SET transcriptionStatus = ? WHERE localId = ?";
      case 1:
        return "UPDATE audio_answers SET syncState = ? WHERE localId = ?";
      case 2:
        return "UPDATE audio_answers SET remoteId = ?, syncState = ? WHERE localId = ?";
      case 3:
        return "DELETE FROM churches";
      case 4:
        return "DELETE FROM church_leaders";
      case 5:
        return "DELETE FROM church_leaders WHERE id = ?";
      case 6:
        // Copies church fields into SYNCED deliveries of one church. It skips any delivery with a
        // sync_metadata key such as 'field-mask-delivery-d1' or 'field-mask-church-d1' for localId
        // "d1". Values bind in order: churchName, city, district, country, churchMembersCount,
        // then churchId.
        return "UPDATE deliveries SET churchName = ?, city = ?, district = ?,\n        country = ?, churchMembersCount = ? WHERE churchId = ? AND syncState = 'SYNCED'\n        AND NOT EXISTS (SELECT 1 FROM sync_metadata WHERE `key` = 'field-mask-delivery-' || deliveries.localId)\n        AND NOT EXISTS (SELECT 1 FROM sync_metadata WHERE `key` = 'field-mask-church-' || deliveries.localId)";
      case 7:
        return "DELETE FROM deliveries WHERE localId = ?";
      case 8:
        return "UPDATE deliveries SET syncState = ? WHERE localId = ?";
      case 9:
        return "UPDATE deliveries SET remoteId = ?, syncState = ? WHERE localId = ?";
      case 10:
        return "UPDATE deliveries SET lastSyncError = ? WHERE localId = ?";
      case 11:
        // The row is marked synced only if updatedAtLocal still equals the bound value. If that
        // column changed since the value was read, nothing is updated.
        return "UPDATE deliveries SET syncState = 'SYNCED', lastSyncError = NULL WHERE localId = ? AND updatedAtLocal = ?";
      case 12:
        // Deletes deliveries older than the bound cutoff. Rows with NULL deliveredAt are kept,
        // because the comparison is not true for NULL.
        return "DELETE FROM deliveries WHERE deliveredAt < ?";
      case 13:
        return "DELETE FROM delivery_items WHERE localId = ?";
      case 14:
        return "DELETE FROM delivery_items WHERE deliveryLocalId = ?";
      case 15:
        return "UPDATE delivery_items SET syncState = ? WHERE localId = ?";
      case 16:
        return "UPDATE delivery_items SET remoteId = ?, syncState = ? WHERE localId = ?";
      case 17:
        return "DELETE FROM delivery_item_quantities_cache WHERE remoteDeliveryId = ?";
      case 18:
        return "DELETE FROM equipment_items";
      case 19:
        // Both key and revision must match, so a newer revision under the same key is not deleted.
        return "DELETE FROM pending_operations WHERE `key` = ? AND revision = ?";
      case 20:
        return "UPDATE pending_operations SET lastError = ? WHERE `key` = ? AND revision = ?";
      // Every kind above 20, and any negative kind, ends up with this sync_metadata delete.
      default:
        return "DELETE FROM sync_metadata WHERE `key` = ?";
    }
  }
}

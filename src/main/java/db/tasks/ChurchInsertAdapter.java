/*
 * Writes rows of four server-filled tables through Room, using INSERT OR REPLACE so a row whose
 * key already exists replaces the stored one instead of failing. The kind given at construction
 * picks the table for the adapter's whole lifetime: createQuery returns that table's SQL, and bind
 * fills the same placeholders from an entity cast to the matching class. The two switches must
 * therefore agree on every kind and on column order.
 */
package db.tasks;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity;
import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity;
import sk.telmevex.deliverytracker.data.local.entity.DeliveryItemQuantityCacheEntity;
import sk.telmevex.deliverytracker.data.local.entity.EquipmentItemEntity;

/**
 * INSERT OR REPLACE adapter for the tables filled from the server: kind 7 is churches, 8
 * church_leaders, 9 delivery_item_quantities_cache and any other kind equipment_items. The entity
 * must be the class the kind casts to.
 */
public final class ChurchInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Values 7, 8 and 9 select their tables; every other value, including 0 or a negative, selects
     * equipment_items.
     */
    public final int kind;

    public ChurchInsertAdapter(final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Each column list fixes the placeholder numbers bind uses; for kind 8, churchId is the
        // fifth column, so bind writes it at index 5.
        switch (this.kind) {
            case 7:
                return "INSERT OR REPLACE INTO `churches` (`id`,`name`,`city`,`country`,`district`,`membersNumber`) VALUES (?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `church_leaders` (`id`,`fullName`,`phone`,`position`,`churchId`,`churchName`,`email`) VALUES (?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `delivery_item_quantities_cache` (`remoteDeliveryId`,`deliveryItemId`,`itemId`,`quantity`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `equipment_items` (`id`,`name`,`category`) VALUES (?,?,?)";
        }
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        // An entity not of the class for this kind makes the cast throw ClassCastException before
        // anything is bound.
        switch (this.kind) {
            case 7: {
                final ChurchEntity value = (ChurchEntity) entity;
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getCity());
                statement.bindString(4, value.getCountry());
                statement.bindString(5, value.getDistrict());
                // Only the member count may be absent: null is stored as SQL NULL, while 120 is
                // bound as the long 120.
                if (value.getMembersNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getMembersNumber());
                }
                return;
            }
            case 8: {
                final ChurchLeaderEntity value = (ChurchLeaderEntity) entity;
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getFullName());
                statement.bindString(3, value.getPhone());
                statement.bindString(4, value.getPosition());
                statement.bindLong(5, value.getChurchId());
                statement.bindString(6, value.getChurchName());
                statement.bindString(7, value.getEmail());
                return;
            }
            case 9: {
                final DeliveryItemQuantityCacheEntity value = (DeliveryItemQuantityCacheEntity) entity;
                statement.bindLong(1, value.getRemoteDeliveryId());
                // The delivery item id may be null; remote delivery 5, item 3, quantity 2 with no
                // delivery item binds (5, NULL, 3, 2).
                if (value.getDeliveryItemId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getDeliveryItemId());
                }
                statement.bindLong(3, value.getItemId());
                statement.bindLong(4, value.getQuantity());
                return;
            }
            default: {
                final EquipmentItemEntity value = (EquipmentItemEntity) entity;
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getCategory());
            }
        }
    }
}

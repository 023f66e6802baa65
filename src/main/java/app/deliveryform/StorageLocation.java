/*
 * Four constants, with ordinals 0 to 3 running from LOCKED_ROOM to ORIGINAL_PACKING.
 */
package app.deliveryform;

public enum StorageLocation {
    LOCKED_ROOM,
    CABINET,
    DRY_PLACE,
    ORIGINAL_PACKING
}

/*
 * Two constants with ordinals 0 (PERMANENT) and 1 (MOVING_TO_STORAGE_AFTER_SERVICE).
 */
package app.deliveryform;

public enum InstallationType {
    PERMANENT,
    MOVING_TO_STORAGE_AFTER_SERVICE
}

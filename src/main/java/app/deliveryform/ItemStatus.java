/*
 * Two constants, DONE and REQUIRED, with ordinals 0 and 1.
 */
package app.deliveryform;

public enum ItemStatus {
    DONE,
    REQUIRED
}

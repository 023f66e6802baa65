/*
 * Two constants, CURRENT_GPS and MANUAL, with ordinals 0 and 1.
 */
package app.deliveryform;

public enum LocationMode {
    CURRENT_GPS,
    MANUAL
}

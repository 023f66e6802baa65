/*
 * Two constants, CURRENT_DATE and MANUAL, with ordinals 0 and 1.
 */
package app.deliveryform;

public enum DeliveredAtMode {
    CURRENT_DATE,
    MANUAL
}

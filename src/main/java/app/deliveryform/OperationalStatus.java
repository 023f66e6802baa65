/*
 * Three constants, with ordinals 0 to 2 running from FULLY_OPERATIONAL to NOT_OPERATIONAL.
 */
package app.deliveryform;

public enum OperationalStatus {
    FULLY_OPERATIONAL,
    OPERATIONAL_WITH_NOTES,
    NOT_OPERATIONAL
}

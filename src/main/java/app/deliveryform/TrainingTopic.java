/*
 * Four constants, with ordinals 0 to 3 running from BASIC_OPERATION to STORAGE_SAFETY.
 */
package app.deliveryform;

public enum TrainingTopic {
    BASIC_OPERATION,
    TROUBLESHOOTING,
    EQUIPMENT_MAINTENANCE,
    STORAGE_SAFETY
}

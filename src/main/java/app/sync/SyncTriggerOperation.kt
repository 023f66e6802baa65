/*
 * Gives EquipmentRepository a sync hook that only calls syncItems.
 */
package app.sync

internal suspend fun EquipmentRepository.syncTriggerOperation() {
    syncItems()
}

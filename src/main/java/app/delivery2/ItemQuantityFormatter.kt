/*
 * Formats an item as its name, "×" and its quantity, for example "Pump × 2".
 */
package app.delivery2

object ItemQuantityFormatter : (EquipmentSummaryItem) -> String {
    override fun invoke(item: EquipmentSummaryItem): String = "${item.name} × ${item.quantity}"
}

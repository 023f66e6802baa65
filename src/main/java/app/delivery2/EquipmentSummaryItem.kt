/*
 * Pairs an equipment name with a quantity as a value with structural equality.
 */
package app.delivery2

data class EquipmentSummaryItem(
    val name: String,
    val quantity: Int
)

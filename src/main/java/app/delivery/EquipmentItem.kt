/*
 * Plain equipment entry made of a numeric id, a name and a category.
 */
package app.delivery

data class EquipmentItem(
    val id: Long,
    val name: String,
    val category: String
)

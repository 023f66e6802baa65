/*
 * Room table of equipment items keyed by a Long id, each with a name and a category.
 */
package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "equipment_items")
data class EquipmentItemEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val category: String,
)

/*
 * Room row for a church, keyed by its Long id; membersNumber may be null.
 */
package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "churches")
data class ChurchEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val city: String,
    val country: String,
    val district: String,
    val membersNumber: Int?,
)

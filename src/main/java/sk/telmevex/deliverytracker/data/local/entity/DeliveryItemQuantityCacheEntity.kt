/*
 * Room cache of item quantities per remote delivery. The composite key allows at most one row for
 * each itemId within a remoteDeliveryId.
 */
package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity

@Entity(tableName = "delivery_item_quantities_cache", primaryKeys = ["remoteDeliveryId", "itemId"])
data class DeliveryItemQuantityCacheEntity(
    val remoteDeliveryId: Long,
    val deliveryItemId: Long?,
    val itemId: Long,
    val quantity: Int,
)

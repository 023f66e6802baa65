/*
 * Links an item to a delivery with a quantity, and none of its fields may be null.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class DeliveryItemUpsertPayload(
    val delivery_id: Long,
    val item_id: Long,
    val quantity: Int
)

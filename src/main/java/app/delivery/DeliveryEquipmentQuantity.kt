/*
 * Pairs an item id with a quantity; the delivery item id may be null.
 */
package app.delivery

data class DeliveryEquipmentQuantity(
    val deliveryItemId: Long?,
    val itemId: Long,
    val quantity: Int
)

/*
 * Wraps an item upsert payload under a single delivery_item property.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class DeliveryItemUpsertDto(
    val delivery_item: DeliveryItemUpsertPayload
)

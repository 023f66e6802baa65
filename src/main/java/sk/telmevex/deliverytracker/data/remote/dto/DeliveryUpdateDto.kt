/*
 * Wraps one DeliveryUpdatePayload in a single delivery field and adds no other data.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class DeliveryUpdateDto(
    val delivery: DeliveryUpdatePayload
)

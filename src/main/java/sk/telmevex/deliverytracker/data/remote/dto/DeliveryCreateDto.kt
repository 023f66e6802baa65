/*
 * Wraps a delivery creation payload under a single delivery property.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class DeliveryCreateDto(
    val delivery: DeliveryCreatePayload
)

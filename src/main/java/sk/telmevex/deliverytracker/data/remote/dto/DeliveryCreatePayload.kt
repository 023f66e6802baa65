/*
 * Describes a new delivery, where church_id is required and client_id defaults to null when
 * omitted.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class DeliveryCreatePayload(
    val church_id: Long,
    val user_id: Long?,
    val delivery_date: String?,
    val client_id: String? = null
)

/*
 * Describes one delivery item keyed by a local string id, and its notes may be null.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class DeliveryItemRequest(
    val localId: String,
    val itemName: String,
    val quantity: Int,
    val condition: String,
    val notes: String?
)

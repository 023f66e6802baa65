/*
 * Carries one delivery record for sending, with required name, deliverer, time, items and device
 * identifier, and optional place and GPS fields.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class DeliverySyncRequest(
    val localId: String,
    val churchName: String,
    val churchId: Long?,
    val location: String?,
    val city: String?,
    val district: String?,
    val country: String?,
    val gpsLatitude: Double?,
    val gpsLongitude: Double?,
    val deliveredBy: String,
    val deliveredAt: Long,
    val notesText: String?,
    val items: List<DeliveryItemRequest>,
    val deviceId: String
)

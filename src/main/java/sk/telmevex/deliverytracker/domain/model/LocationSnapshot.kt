/*
 * Location reading with optional coordinates, accuracy and fix time; status defaults to
 * "unavailable".
 */
package sk.telmevex.deliverytracker.domain.model

data class LocationSnapshot(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracyMeters: Double? = null,
    val fixTime: Long? = null,
    val status: String = "unavailable",
)

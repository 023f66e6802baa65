/*
 * Converts a lookup result into a snapshot. With a location, it copies the coordinates and fix
 * time, adds accuracy only when present, and marks the status "available". Without a location,
 * only the stored status is kept.
 */
package app.deliveryform

import android.location.Location
import sk.telmevex.deliverytracker.domain.model.LocationSnapshot

data class LocationLookupResult(
    val location: Location?,
    val message: String,
    val status: String,
) {
    fun toSnapshot(): LocationSnapshot {
        val item = location
        return if (item != null) {
            LocationSnapshot(
                latitude = item.latitude,
                longitude = item.longitude,
                accuracyMeters = if (item.hasAccuracy()) item.accuracy.toDouble() else null,
                fixTime = item.time,
                status = "available",
            )
        } else {
            LocationSnapshot(status = status)
        }
    }
}

/*
 * An immutable record of one remote media item, tying its file URL, size and type to optional GPS
 * fields and remote ids.
 */
package app.sync

data class RemoteMediaRecord(
    val remoteMediaId: Long?,
    val remoteDeliveryId: Long?,
    val category: String,
    val fileUrl: String,
    val rawName: String,
    val byteSize: Long,
    val mimeType: String,
    val gpsLatitude: Double?,
    val gpsLongitude: Double?,
    val gpsAccuracyMeters: Double?,
    val gpsCapturedAt: Long?,
    val gpsStatus: String?,
    val capturedAt: Long?
)

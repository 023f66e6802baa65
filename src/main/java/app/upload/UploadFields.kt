package app.upload

import app.delivery.AttachmentDraft
import java.time.Instant

/**
 * The attachment's own fields sent with its file: GPS fix and capture time, named as the server's
 * media records name them. Missing values are left out; times are sent as ISO-8601 instants.
 */
fun uploadFields(attachment: AttachmentDraft): Map<String, Any> = buildMap {
    attachment.gpsLatitude?.let { put("gps_latitude", it) }
    attachment.gpsLongitude?.let { put("gps_longitude", it) }
    attachment.gpsAccuracyMeters?.let { put("gps_accuracy_meters", it) }
    attachment.gpsCapturedAt?.let { put("gps_captured_at", Instant.ofEpochMilli(it).toString()) }
    attachment.gpsStatus?.let { put("gps_status", it) }
    attachment.capturedAt?.let { put("captured_at", Instant.ofEpochMilli(it).toString()) }
}

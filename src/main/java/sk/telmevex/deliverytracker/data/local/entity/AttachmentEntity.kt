package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.delivery.SyncState

/**
 * Attachment row keyed by localId and tied to its delivery by deliveryLocalId. remoteId, checksum,
 * gpsStatus and the GPS and capture values may be null.
 */
@Entity(tableName = "attachments")
data class AttachmentEntity(
    @PrimaryKey val localId: String,
    val deliveryLocalId: String,
    val remoteId: Long?,
    val localPath: String,
    val mimeType: String,
    val fileName: String,
    val fileSize: Long,
    val checksum: String?,
    val uploadProgress: Int,
    val syncState: SyncState,
    /** GPS latitude (null if unavailable) */
    val gpsLatitude: Double? = null,
    /** GPS longitude (null if unavailable) */
    val gpsLongitude: Double? = null,
    /** GPS accuracy in metres */
    val gpsAccuracyMeters: Double? = null,
    /** Timestamp of the GPS fix */
    val gpsCapturedAt: Long? = null,
    val gpsStatus: String? = null,
    /** Capture timestamp (null if not available) */
    val capturedAt: Long? = null,
)

package app.delivery

/**
 * A photo or video of a delivery as the repositories hand it out: the same fields as its
 * attachments row. fileName holds "<category>__<name>"; localPath is a file on this phone, or the
 * server URL of media that was never downloaded.
 */
data class AttachmentDraft(
    val localId: String,
    val deliveryLocalId: String,
    val remoteId: Long?,
    val localPath: String,
    val mimeType: String,
    val fileName: String,
    val fileSize: Long,
    val checksum: String?,
    val uploadProgress: Int,
    val syncState: SyncState,
    val gpsLatitude: Double? = null,
    val gpsLongitude: Double? = null,
    val gpsAccuracyMeters: Double? = null,
    val gpsCapturedAt: Long? = null,
    val gpsStatus: String? = null,
    val capturedAt: Long? = null,
)

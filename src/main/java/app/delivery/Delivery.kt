/*
 * Immutable snapshot of one delivery record. It holds location, GPS, installation, training and
 * storage details, its item, attachment and audio-answer lists, and sync bookkeeping. It pairs a
 * local id with a nullable remote id, a sync state and the last sync error.
 */
package app.delivery

/**
 * As a data class it gets value equality and copy(). The last four parameters have defaults, so
 * callers may omit audio answers, GPS accuracy, capture time and status.
 */
data class Delivery(
    val localId: String,
    val remoteId: Long?,
    val churchName: String,
    val churchId: Long?,
    val gpsLocationText: String?,
    val city: String,
    val district: String,
    val country: String,
    val gpsLatitude: Double?,
    val gpsLongitude: Double?,
    val churchMembersCount: Int?,
    val deliveredBy: String,
    val deliveredAt: Long,
    val notesText: String?,
    val installationType: String?,
    val operationalStatus: String?,
    val installationNotes: String?,
    val trainingScope: String?,
    val trainingStatus: String?,
    val storageOptions: String?,
    val securityNotes: String?,
    val instructionProvided: Boolean?,
    val notesAudioLocalPath: String?,
    val syncState: SyncState,
    val lastSyncError: String?,
    val createdAtLocal: Long,
    val updatedAtLocal: Long,
    val deviceId: String,
    val items: List<DeliveryItem>,
    val attachments: List<AttachmentDraft>,
    val audioAnswers: List<AudioAnswerDraft> = emptyList(),
    val gpsAccuracyMeters: Double? = null,
    val gpsCapturedAt: Long? = null,
    val gpsStatus: String? = null
)

/*
 * Stores one delivery as a Room table row, keyed by the string localId because remoteId may be
 * null. Alongside church, location, installation and training details, each row carries sync
 * bookkeeping: syncState, lastSyncError, local timestamps and deviceId.
 */
package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.delivery.SyncState

/**
 * Room maps each constructor property to a column of "deliveries". The last three GPS fields
 * default to null, so callers may leave them out.
 */
@Entity(tableName = "deliveries")
data class DeliveryEntity(
    @PrimaryKey val localId: String,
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
    val gpsAccuracyMeters: Double? = null,
    val gpsCapturedAt: Long? = null,
    val gpsStatus: String? = null,
)

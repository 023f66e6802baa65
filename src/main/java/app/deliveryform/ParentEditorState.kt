/*
 * Holds every value the delivery editor works with as val fields of one data class, so a changed
 * form is built with copy and compared with equals; the fields group into church, location and
 * GPS, delivery, installation, training, storage and security.
 */
package app.deliveryform

import app.deliveryform.DeliveredAtMode
import app.deliveryform.InstallationType
import app.deliveryform.LocationMode
import app.deliveryform.OperationalStatus
import app.deliveryform.StorageLocation
import app.deliveryform.ItemStatus as TrainingStatus
import app.deliveryform.TrainingTopic

/**
 * selectedChurchId and the GPS fields may be null, churchMembersCount stays raw text, and
 * instructionProvided null means neither Yes nor No was chosen.
 */
internal data class ParentEditorState(
    val selectedChurchId: Long?,
    val churchName: String,
    val churchQuery: String,
    val manualCity: String,
    val manualCounty: String,
    val manualCountry: String,
    val churchMembersCount: String,
    val locationMode: LocationMode,
    val location: String,
    val gpsLatitude: Double?,
    val gpsLongitude: Double?,
    val gpsAccuracyMeters: Double?,
    val gpsCapturedAt: Long?,
    val gpsStatus: String?,
    val deliveredBy: String,
    val deliveredAt: Long,
    val deliveredAtMode: DeliveredAtMode,
    val notesText: String,
    val installationType: InstallationType,
    val operationalStatus: OperationalStatus,
    val installationNotes: String,
    val trainingScope: Set<TrainingTopic>,
    val trainingStatus: TrainingStatus,
    val storageOptions: Set<StorageLocation>,
    val securityNotes: String,
    val instructionProvided: Boolean?,
)

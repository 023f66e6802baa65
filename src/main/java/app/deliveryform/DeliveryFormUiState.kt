package app.deliveryform

import app.delivery.AttachmentDraft as DeliveryAttachment
import app.delivery.Church as ChurchDto
import app.delivery.Contact as ChurchLeaderDto
import app.delivery.DeliveryItem
import app.delivery.EquipmentItem as EquipmentItemDto
import app.deliveryform.ItemStatus as TrainingStatus
import app.deliveryform.StorageLocation as StorageOption
import app.deliveryform.TrainingTopic as TrainingScope

/**
 * Immutable form state: change it with copy(). The deliveredAt default is read from the clock each
 * time an instance is built without that argument, while copy() keeps the existing value. Message
 * and error fields use an empty string, not null, for "nothing to show". trainingScope starts
 * empty, and storageOptions starts with two options already selected.
 */
data class DeliveryFormUiState(
    val localSaveMessage: String = "",
    val mediaImporting: Boolean = false,
    val localDeliveryId: String = "",
    val remoteDeliveryId: Long? = null,
    val churchName: String = "",
    val churchQuery: String = "",
    @JvmField
    val selectedChurchId: Long? = null,
    val churches: List<ChurchDto> = emptyList(),
    val filteredChurches: List<ChurchDto> = emptyList(),
    val churchLeaders: List<ChurchLeaderDto> = emptyList(),
    val churchLeadersLoading: Boolean = false,
    val churchLeadersSaving: Boolean = false,
    val churchLeadersError: String = "",
    val createChurchLoading: Boolean = false,
    val createChurchError: String = "",
    val churchStepError: String = "",
    val equipmentItems: List<EquipmentItemDto> = emptyList(),
    val equipmentQuantities: Map<Long, Int> = emptyMap(),
    val equipmentDeliveryItemIds: Map<Long, Long> = emptyMap(),
    val equipmentLoading: Boolean = false,
    val equipmentError: String = "",
    val locationMode: LocationMode = LocationMode.MANUAL,
    val location: String = "",
    val manualCity: String = "",
    val manualCounty: String = "",
    val manualCountry: String = "",
    val churchMembersCount: String = "",
    val gpsLatitude: Double? = null,
    val gpsLongitude: Double? = null,
    val gpsAccuracyMeters: Double? = null,
    val gpsCapturedAt: Long? = null,
    @JvmField
    val gpsStatus: String? = null,
    val locationStatus: String = "Manual location mode selected.",
    val deliveredBy: String = "",
    val deliveredAt: Long = System.currentTimeMillis(),
    val deliveredAtMode: DeliveredAtMode = DeliveredAtMode.CURRENT_DATE,
    val notesText: String = "",
    val installationType: InstallationType = InstallationType.PERMANENT,
    val operationalStatus: OperationalStatus = OperationalStatus.FULLY_OPERATIONAL,
    val installationNotes: String = "",
    val trainingScope: Set<TrainingScope> = emptySet(),
    val trainingStatus: TrainingStatus = TrainingStatus.DONE,
    val storageOptions: Set<StorageOption> = setOf(
        StorageOption.LOCKED_ROOM,
        StorageOption.CABINET
    ),
    val securityNotes: String = "",
    val instructionProvided: Boolean? = null,
    val items: List<DeliveryItem> = emptyList(),
    val attachments: List<DeliveryAttachment> = emptyList(),
    val mediaUploadError: String = "",
    val nextStepError: String = "",
    @JvmField
    val isEditMode: Boolean = false,
    val isLoading: Boolean = false
)

/*
 * Backs a delivery entry form by keeping the whole form in one MutableStateFlow, applying each
 * user edit to it and autosaving the result into the local delivery store. Each edit handler
 * updates the state and then calls markChanged. markChanged records the touched field names, bumps
 * a version counter, writes a JSON snapshot of the editable fields under "parent-edit" in the
 * SavedStateHandle and restarts one autosave job. saveDelivery runs under a mutex and merges the
 * form over any stored delivery. On start, a stored delivery is looked up by local or remote id
 * and applied, and any unsaved snapshot is then laid back over it.
 */
package sk.telmevex.deliverytracker.ui.deliveryform

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import app.sync.ChurchLeaderRepository as ChurchLeaderSyncService
import app.sync.ChurchRepository
import app.sync.DeliveryApiHolder
import app.sync.DeliveryRepository
import app.sync.EquipmentQuantityRepository as EquipmentOutbox
import app.sync.EquipmentRepository
import app.deliveryform.DeliveredAtMode
import app.deliveryform.ContactsFlowCollector
import app.deliveryform.ContactsRefreshCoroutine
import app.deliveryform.DeliveryFormFlowCollector
import app.deliveryform.DeliveryFormSaveJob
import app.deliveryform.DeliveryFormUiState
import app.deliveryform.InstallationType
import app.deliveryform.ItemStatus
import app.deliveryform.LocationMode
import app.deliveryform.OperationalStatus
import app.deliveryform.ParentEditLoader
import app.deliveryform.ParentEditorState
import app.deliveryform.RefreshFilesJob
import app.deliveryform.ValidateAndSaveAction
import app.deliveryform.churchSelectionCheck
import app.deliveryform.StorageLocation
import app.deliveryform.TrainingTopic
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.sync3.SyncMetadataRepository
import app.delivery.AttachmentDraft
import app.delivery.Church
import app.delivery.Delivery
import app.delivery.SyncState
import sk.telmevex.deliverytracker.domain.model.LocationSnapshot
import app.model.SyncRepository
import java.util.Locale
import java.util.UUID

/**
 * syncService may be null, and then saveDelivery writes no field masks and fetchDeliveryById
 * stores no base copies, while the rest of the form still works.
 */
class DeliveryFormViewModel(
    val deliveryRepository: DeliveryRepository,
    val churchRepository: ChurchRepository,
    val churchLeaderRepository: ChurchLeaderSyncService,
    val equipmentRepository: EquipmentRepository,
    remoteDeliveryRepository: DeliveryApiHolder,
    syncRepository: SyncRepository,
    val equipmentOutbox: EquipmentOutbox,
    val savedStateHandle: SavedStateHandle,
    val syncService: SyncMetadataRepository?
) : ViewModel() {
    /**
     * Null when the form is opened for a new delivery rather than an existing one.
     */
    val deliveryId: String? = savedStateHandle["deliveryId"]
    /**
     * The id is taken from "deliveryId", else from a "draftId" already in the handle, else from a
     * fresh UUID that is written back as "draftId". A recreated view model with the same handle
     * therefore keeps the same draft id instead of starting a second draft.
     */
    val formId: String = deliveryId ?: savedStateHandle.get<String>("draftId") ?: UUID.randomUUID().toString().also { savedStateHandle["draftId"] = it }
    /**
     * Used by saveDelivery as a fallback id when the state's localDeliveryId is blank.
     */
    var baseId: String? = deliveryId
    private val gson = Gson()
    /**
     * Names of delivery fields edited since the last save that cleared them. A linked set drops
     * repeats and keeps first-edit order.
     */
    val pendingFields = linkedSetOf<String>()
    /**
     * Church field names edited since the last clearing save, stored without their "church:"
     * prefix.
     */
    val pendingChurchFields = linkedSetOf<String>()
    /**
     * Local ids of attachments added through addAttachments that no finished save has written yet.
     */
    private val attachmentIds = linkedSetOf<String>()
    /**
     * Serializes saveDelivery, so an autosave and an explicit save never read and write the store
     * at the same time.
     */
    private val saveMutex = Mutex()
    /**
     * Bumped by every markChanged. saveDelivery compares it to the value it started with, to tell
     * whether edits arrived during the save.
     */
    private var saveVersion: Long = 0
    /**
     * The latest autosave coroutine. markChanged cancels it before launching a replacement.
     */
    private var saveJob: Job? = null
    var locationJob: Job? = null
    /** The field that has focus, or null. */
    private var focusedField: String? = null
    /**
     * Starts with an empty church, the current time as the delivery time, current-date mode and
     * manual location. localDeliveryId is formId until a stored delivery is applied.
     */
    val state = MutableStateFlow(
        DeliveryFormUiState(
            localDeliveryId = formId,
            churchName = "",
            churchQuery = "",
            selectedChurchId = null,
            deliveredAt = System.currentTimeMillis(),
            deliveredAtMode = DeliveredAtMode.CURRENT_DATE,
            locationMode = LocationMode.MANUAL
        )
    )
    /**
     * Read-only view of the form state for observers. All writes go through state.
     */
    val formState: StateFlow<DeliveryFormUiState> = state.asStateFlow()
    /**
     * Each step is launched on viewModelScope, so the collectors, the equipment load, the delivery
     * lookup and the draft restore run concurrently rather than in the written order.
     */
    init {
        viewModelScope.launch(block = ContactsFlowCollector(this))
        viewModelScope.launch(block = ContactsRefreshCoroutine(this))
        refreshFilesJob()
        // Inside this one coroutine, RefreshFilesJob starts only after resolveDelivery has
        // finished, so it sees the applied delivery if one was found.
        viewModelScope.launch {
            resolveDelivery(formId)
            RefreshFilesJob(this@DeliveryFormViewModel).run()
        }
        restoreSavedDraft()
        // Applies the stored delivery again whenever sync brings a newer copy of it.
        viewModelScope.launch(block = DeliveryFormFlowCollector(this))
        // Every state emission retries the church match. Once a match sets selectedChurchId, the
        // next emission returns at the first check, so the loop settles.
        viewModelScope.launch { formState.collect { applyInferredDeliveryId() } }
    }

    /**
     * Looks the delivery up locally first and refreshes from the API only on a miss, then tries
     * once more. If both lookups fail, the form is left unchanged.
     */
    suspend fun resolveDelivery(deliveryId: String?) {
        if (deliveryId.isNullOrBlank()) return
        // This skips the lookup when the form already holds this delivery with content. For
        // example, localDeliveryId "abc" with a non-blank church name is not reloaded, so edits in
        // progress are not overwritten by the stored copy.
        if (state.value.localDeliveryId == deliveryId && (state.value.churchName.isNotBlank() || state.value.remoteDeliveryId != null || state.value.isEditMode)) return
        fetchDeliveryById(deliveryId)?.let {
            applyDelivery(it)
            return
        }
        deliveryRepository.refreshDeliveriesFromApi()
        fetchDeliveryById(deliveryId)?.let { applyDelivery(it) }
    }

    /**
     * Sets the loading flag and clears the error before the load, then stores the items sorted by
     * name and clears the flag.
     */
    suspend fun loadAttachments() {
        state.value = state.value.copy(equipmentLoading = true, equipmentError = "")
        val equipment = equipmentRepository.loadItems().sortedBy { it.name }
        state.value = state.value.copy(equipmentItems = equipment, equipmentLoading = false)
    }

    /**
     * Merges the given attachments with those in state whose ids are still pending. distinctBy
     * keeps the first copy, so on a shared localId the given list wins over the pending entry.
     */
    fun selectNewAttachments(attachments: List<AttachmentDraft>): List<AttachmentDraft> {
        val pendingAttachments = state.value.attachments.filter { it.localId in attachmentIds }
        return (attachments + pendingAttachments).distinctBy { it.localId }
    }

    /**
     * Returns the local id the delivery was written under.
     */
    suspend fun saveDelivery(): String = saveMutex.withLock {
        // Read before the first suspension point. Any markChanged during the save makes the two
        // versions differ.
        val snapshotVersion = saveVersion
        val fields = pendingFields.toSet()
        val metadataRepo = syncService
        // The delivery field mask is keyed by local delivery id and sent together with the
        // "delivery-base" copy that fetchDeliveryById stored.
        if (fields.isNotEmpty() && metadataRepo != null) {
            metadataRepo.saveSyncMetadata("field-mask-delivery-${state.value.localDeliveryId}", fields, savedStateHandle["delivery-base"])
        }
        if (pendingChurchFields.isNotEmpty() && metadataRepo != null) {
            metadataRepo.saveSyncMetadata("field-mask-church-${state.value.localDeliveryId}", pendingChurchFields.toSet(), savedStateHandle["church-base"])
        }
        // A blank localDeliveryId falls back to baseId, then to formId.
        val id = state.value.localDeliveryId.ifBlank { baseId ?: formId }
        val existing = deliveryRepository.getDeliveryDetails(id)
        // A church id of 0 counts as none. For example, a selected id of 0 with a stored church id
        // of 7 gives 7, and null with no stored delivery gives null.
        val churchId = state.value.selectedChurchId?.takeIf { it != 0L }
            ?: existing?.churchId?.takeIf { it != 0L }
        val timestamp = System.currentTimeMillis()
        // A stored delivery is copied, so fields the copy does not set keep their stored values:
        // createdAtLocal, deviceId, notesAudioLocalPath, lastSyncError and audioAnswers. Without a
        // stored delivery, a new one is built with both timestamps set to now, and the copy then
        // overwrites the form fields.
        val delivery = (existing ?: Delivery(
            localId = id,
            remoteId = state.value.remoteDeliveryId,
            churchName = state.value.churchName,
            churchId = churchId,
            gpsLocationText = state.value.location.ifBlank { null },
            city = state.value.manualCity.trim(),
            district = state.value.manualCounty.trim(),
            country = state.value.manualCountry.trim(),
            gpsLatitude = state.value.gpsLatitude,
            gpsLongitude = state.value.gpsLongitude,
            churchMembersCount = state.value.churchMembersCount.toIntOrNull(),
            deliveredBy = state.value.deliveredBy,
            deliveredAt = state.value.deliveredAt,
            notesText = state.value.notesText,
            installationType = null,
            operationalStatus = null,
            installationNotes = null,
            trainingScope = null,
            trainingStatus = null,
            storageOptions = null,
            securityNotes = null,
            instructionProvided = null,
            notesAudioLocalPath = null,
            syncState = SyncState.PENDING,
            lastSyncError = null,
            createdAtLocal = timestamp,
            updatedAtLocal = timestamp,
            deviceId = "",
            items = state.value.items,
            attachments = state.value.attachments,
            audioAnswers = emptyList()
        )).copy(
            remoteId = state.value.remoteDeliveryId ?: existing?.remoteId,
            churchName = state.value.churchName.ifBlank { existing?.churchName ?: "" },
            churchId = churchId,
            gpsLocationText = state.value.location.trim().ifBlank { null },
            city = state.value.manualCity.trim(),
            district = state.value.manualCounty.trim(),
            country = state.value.manualCountry.trim(),
            gpsLatitude = state.value.gpsLatitude,
            gpsLongitude = state.value.gpsLongitude,
            gpsAccuracyMeters = state.value.gpsAccuracyMeters,
            gpsCapturedAt = state.value.gpsCapturedAt,
            gpsStatus = state.value.gpsStatus,
            churchMembersCount = state.value.churchMembersCount.toIntOrNull(),
            deliveredBy = state.value.deliveredBy.ifBlank { existing?.deliveredBy ?: "" },
            deliveredAt = state.value.deliveredAt,
            notesText = state.value.notesText,
            installationType = when (state.value.installationType) {
                // The when has no else, so every enum value must map to a fixed stored string.
                // applyDelivery accepts this spelling as well as
                // "moving_to_storage_after_service".
                InstallationType.PERMANENT -> "permanent"
                InstallationType.MOVING_TO_STORAGE_AFTER_SERVICE -> "moving_to_save_storage_after_every_service"
            },
            operationalStatus = when (state.value.operationalStatus) {
                OperationalStatus.FULLY_OPERATIONAL -> "fully_operational"
                OperationalStatus.OPERATIONAL_WITH_NOTES -> "operational_with_notes"
                OperationalStatus.NOT_OPERATIONAL -> "not_operational"
            },
            installationNotes = state.value.installationNotes.trim().ifBlank { null },
            trainingScope = if (state.value.trainingScope.isEmpty()) null else state.value.trainingScope.joinToString(",") {
                // Set entries are stored as lowercased enum names joined by commas. For example,
                // {BASIC_OPERATION, TROUBLESHOOTING} becomes "basic_operation,troubleshooting" in
                // set order, and an empty set becomes null.
                it.name.lowercase(Locale.ROOT)
            },
            trainingStatus = when (state.value.trainingStatus) {
                ItemStatus.DONE -> "done"
                ItemStatus.REQUIRED -> "required"
            },
            storageOptions = if (state.value.storageOptions.isEmpty()) null else state.value.storageOptions.joinToString(",") {
                // Storage options use the same comma format, which applyDelivery splits back into
                // StorageLocation values.
                it.name.lowercase(Locale.ROOT)
            },
            securityNotes = state.value.securityNotes.trim().ifBlank { null },
            instructionProvided = state.value.instructionProvided,
            syncState = SyncState.PENDING,
            updatedAtLocal = timestamp,
            items = state.value.items,
            attachments = state.value.attachments
        )
        // Every write is marked PENDING with a fresh updatedAtLocal.
        deliveryRepository.saveDelivery(delivery)
        // Pending edits are only cleared when no further change arrived while saving.
        if (snapshotVersion == saveVersion) {
            // Removes the unsaved snapshot and the outbox metadata keyed "editor-parent-<formId>".
            // A later apply then no longer lays old edits over the saved delivery.
            savedStateHandle.remove<String>("parent-edit")
            val metadataStore = syncService
            if (metadataStore != null) {
                metadataStore.database.outboxDao().removeMetadata("editor-parent-$formId")
            }
            pendingFields.clear()
            pendingChurchFields.clear()
        }
        // Attachments in this write stop being pending whether or not newer edits arrived.
        attachmentIds.removeAll(delivery.attachments.map { it.localId }.toSet())
        // Reads the record back so the form shows any remote id the store holds. If there is none,
        // the current remote id is kept.
        val saved = deliveryRepository.getDeliveryDetails(id)
        state.value = state.value.copy(
            localDeliveryId = id,
            remoteDeliveryId = saved?.remoteId ?: state.value.remoteDeliveryId,
            localSaveMessage = "Saved on this device",
            isEditMode = true
        )
        id
    }

    /**
     * Does nothing once a church is selected. Otherwise it asks findMatchingChurchId, which may
     * also rewrite the church name and query.
     */
    fun applyInferredDeliveryId() {
        if (state.value.selectedChurchId != null) return
        val inferred = findMatchingChurchId()
        if (inferred != null) {
            state.value = state.value.copy(selectedChurchId = inferred)
        }
    }

    /**
     * Queues the quantity in the outbox together with the delivery item id known for this item,
     * which is null if none is known. It then records the quantity in the state map, replacing any
     * earlier value for the item, and returns true whenever the enqueue call returns.
     */
    suspend fun updateEquipmentQuantity(deliveryId: String, deliveryItemId: Long, quantity: Int): Boolean {
        equipmentOutbox.enqueueEquipmentItem(
            deliveryLocalId = deliveryId,
            equipmentItemId = deliveryItemId,
            quantity = quantity,
            deliveryItemId = state.value.equipmentDeliveryItemIds[deliveryItemId]
        )
        state.value = state.value.copy(
            equipmentQuantities = state.value.equipmentQuantities + (deliveryItemId to quantity)
        )
        return true
    }

    /**
     * The quantity is queued without waiting; the result of updateEquipmentQuantity is not used.
     */
    fun setEquipmentQuantity(quantity: Int, itemId: Long) {
        viewModelScope.launch {
            updateEquipmentQuantity(state.value.localDeliveryId, itemId, quantity)
        }
    }

    /**
     * A case-insensitive substring match on name or district that returns at most the first 20
     * matches in list order. For example, "  NOR " matches a district "North", and a blank query
     * returns nothing.
     */
    fun searchChurches(churches: List<Church>, query: String): List<Church> {
        val normalizedQuery = query.trim().lowercase(Locale.ROOT)
        if (normalizedQuery.isBlank()) return emptyList()
        return churches.filter { church ->
            church.name.lowercase(Locale.ROOT).contains(normalizedQuery) ||
                church.district.lowercase(Locale.ROOT).contains(normalizedQuery)
        }.take(20)
    }

    /**
     * Lowercases the value and turns each run of characters other than a–z and 0–9 into one space.
     * For example, "St. Mary's  Church" becomes "st mary s church", and letters with diacritics
     * also become spaces.
     */
    private fun normalizeText(value: String): String = value
        .trim()
        .lowercase(Locale.ROOT)
        .replace("[^a-z0-9]+".toRegex(), " ")
        .replace("\\s+".toRegex(), " ")
        .trim()

    /**
     * Registers the ids as pending before the state update. It merges them with entries already in
     * state winning on duplicate ids, orders them newest first by capturedAt and saves at once
     * without markChanged, so no version bump or field mask is recorded.
     */
    fun addAttachments(attachments: List<AttachmentDraft>) {
        if (attachments.isEmpty()) return
        attachmentIds.addAll(attachments.map { it.localId })
        state.value = state.value.copy(
            attachments = (state.value.attachments + attachments).distinctBy {
                it.localId
            }.sortedByDescending { it.capturedAt }
        )
        viewModelScope.launch { saveDelivery() }
    }

    /**
     * Parses stored strings back into form values after trimming and lowercasing them. Null or
     * unknown values fall back to PERMANENT, FULLY_OPERATIONAL and DONE, and unknown set entries
     * are dropped. GPS mode is chosen only when both coordinates are present.
     */
    fun applyDelivery(delivery: Delivery) {
        state.value = state.value.copy(
            localDeliveryId = delivery.localId,
            remoteDeliveryId = delivery.remoteId,
            churchName = delivery.churchName,
            churchQuery = delivery.churchName,
            selectedChurchId = delivery.churchId,
            location = delivery.gpsLocationText.orEmpty(),
            manualCity = delivery.city,
            manualCounty = delivery.district,
            manualCountry = delivery.country,
            churchMembersCount = delivery.churchMembersCount?.toString().orEmpty(),
            locationMode = if (delivery.gpsLatitude != null && delivery.gpsLongitude != null) LocationMode.CURRENT_GPS else LocationMode.MANUAL,
            gpsLatitude = delivery.gpsLatitude,
            gpsLongitude = delivery.gpsLongitude,
            gpsAccuracyMeters = delivery.gpsAccuracyMeters,
            gpsCapturedAt = delivery.gpsCapturedAt,
            gpsStatus = delivery.gpsStatus,
            deliveredBy = delivery.deliveredBy,
            deliveredAt = delivery.deliveredAt,
            notesText = delivery.notesText.orEmpty(),
            installationType = when (delivery.installationType?.trim()?.lowercase(Locale.ROOT)) {
                "moving_to_storage_after_service",
                "moving_to_save_storage_after_every_service" -> InstallationType.MOVING_TO_STORAGE_AFTER_SERVICE
                else -> InstallationType.PERMANENT
            },
            operationalStatus = when (delivery.operationalStatus?.trim()?.lowercase(Locale.ROOT)) {
                "operational_with_notes" -> OperationalStatus.OPERATIONAL_WITH_NOTES
                "not_operational" -> OperationalStatus.NOT_OPERATIONAL
                else -> OperationalStatus.FULLY_OPERATIONAL
            },
            installationNotes = delivery.installationNotes.orEmpty(),
            trainingScope = delivery.trainingScope?.takeIf { it.isNotBlank() }?.split(',')?.map { item ->
                item.trim().lowercase(Locale.ROOT)
            }?.mapNotNull { scope ->
                when (scope) {
                    "basic_operation" -> TrainingTopic.BASIC_OPERATION
                    "equipment_maintenance" -> TrainingTopic.EQUIPMENT_MAINTENANCE
                    "troubleshooting" -> TrainingTopic.TROUBLESHOOTING
                    "storage_safety" -> TrainingTopic.STORAGE_SAFETY
                    else -> null
                }
            }?.toSet() ?: emptySet(),
            trainingStatus = when (delivery.trainingStatus?.trim()?.lowercase(Locale.ROOT)) {
                "required" -> ItemStatus.REQUIRED
                else -> ItemStatus.DONE
            },
            storageOptions = delivery.storageOptions?.takeIf { it.isNotBlank() }?.split(',')?.map { option ->
                option.trim().lowercase(Locale.ROOT)
            }?.mapNotNull { storage ->
                when (storage) {
                    "dry_place" -> StorageLocation.DRY_PLACE
                    "original_packing" -> StorageLocation.ORIGINAL_PACKING
                    "cabinet" -> StorageLocation.CABINET
                    "locked_room" -> StorageLocation.LOCKED_ROOM
                    else -> null
                }
            }?.toSet() ?: emptySet(),
            securityNotes = delivery.securityNotes.orEmpty(),
            instructionProvided = delivery.instructionProvided,
            items = delivery.items,
            attachments = delivery.attachments,
            isEditMode = true
        )
        // Any unsaved snapshot is applied last, so edits kept on this device override the stored
        // delivery's editor fields.
        restoreParentEdit()
    }

    /**
     * With no snapshot, nothing changes. The snapshot covers only editor fields, so items,
     * attachments, equipment and ids keep the values already in state.
     */
    fun restoreParentEdit() {
        val saved = savedStateHandle.get<String>("parent-edit") ?: return
        // Gson rebuilds the snapshot written by markChanged from ParentEditorState.
        val restored = gson.fromJson(saved, ParentEditorState::class.java)
        state.value = state.value.copy(
            churchName = restored.churchName,
            churchQuery = restored.churchQuery,
            selectedChurchId = restored.selectedChurchId,
            manualCity = restored.manualCity,
            manualCounty = restored.manualCounty,
            manualCountry = restored.manualCountry,
            churchMembersCount = restored.churchMembersCount,
            location = restored.location,
            locationMode = restored.locationMode,
            gpsLatitude = restored.gpsLatitude,
            gpsLongitude = restored.gpsLongitude,
            gpsAccuracyMeters = restored.gpsAccuracyMeters,
            gpsCapturedAt = restored.gpsCapturedAt,
            gpsStatus = restored.gpsStatus,
            deliveredBy = restored.deliveredBy,
            deliveredAt = restored.deliveredAt,
            deliveredAtMode = restored.deliveredAtMode,
            notesText = restored.notesText,
            installationType = restored.installationType,
            operationalStatus = restored.operationalStatus,
            installationNotes = restored.installationNotes,
            trainingScope = restored.trainingScope,
            trainingStatus = restored.trainingStatus,
            storageOptions = restored.storageOptions,
            securityNotes = restored.securityNotes,
            instructionProvided = restored.instructionProvided
        )
    }
    fun setInstructionProvided(value: Boolean) {
        state.value = state.value.copy(instructionProvided = value)
        markChanged("instruction_provided")
    }
    /**
     * The status and message change only while no latitude is held. gps_status is marked either
     * way, which also starts an autosave.
     */
    fun markGpsDetecting() {
        if (state.value.gpsLatitude == null) state.value = state.value.copy(gpsStatus = "unavailable", locationStatus = "Detecting location… You can keep saving.")
        markChanged("gps_status")
    }

    /**
     * A fix without a latitude does not replace a held position: only the message changes and
     * nothing is marked or saved. Otherwise all GPS fields are replaced, mode switches to GPS and
     * the five GPS fields are marked.
     */
    fun applyLocationSnapshot(location: LocationSnapshot, statusText: String) {
        if (location.latitude == null && state.value.gpsLatitude != null) {
            state.value = state.value.copy(locationStatus = statusText + " Previous location retained.")
            return
        }
        state.value = state.value.copy(
            gpsLatitude = location.latitude,
            gpsLongitude = location.longitude,
            gpsAccuracyMeters = location.accuracyMeters,
            gpsCapturedAt = location.fixTime,
            gpsStatus = location.status,
            locationMode = LocationMode.CURRENT_GPS,
            locationStatus = statusText
        )
        markChanged("gps_latitude", "gps_longitude", "gps_accuracy_meters", "gps_captured_at", "gps_status")
    }

    /**
     * The "church:" prefix sends "district" to pendingChurchFields rather than pendingFields.
     */
    fun onManualCountyChanged(county: String) {
        state.value = state.value.copy(manualCounty = county)
        markChanged("church:district")
    }

    fun onLocationChanged(location: String) {
        state.value = state.value.copy(location = location)
        // Only the location field is marked. Other fields stay as they are.
        markChanged("location")
    }

    fun onChurchQueryChanged(query: String) {
        // A whitespace-only query counts as cleared, since isBlank is true for "  ".
        val cleared = query.isBlank()
        val current = state.value
        // A blank church name drops the selected church and the data taken from it. The typed
        // location is kept unless the church is cleared.
        state.value = current.copy(
            churchName = if (cleared) "" else current.churchName,
            churchQuery = query,
            selectedChurchId = if (cleared) null else current.selectedChurchId,
            filteredChurches = searchChurches(current.churches, query),
            location = if (cleared) "" else current.location,
            manualCity = if (cleared) "" else current.manualCity,
            gpsLongitude = if (cleared) null else current.gpsLongitude,
            gpsLatitude = if (cleared) null else current.gpsLatitude
        )
        // Clearing the church records the cleared fields; otherwise no field names are passed.
        if (cleared) markChanged("church_id", "location", "gps_latitude", "gps_longitude") else markChanged()
    }

    /**
     * The match list is recomputed from the church's own name, so the picked church stays listed.
     */
    fun selectChurch(church: Church) {
        val current = state.value
        val selected = current.selectedChurchId
        if (selected == null || selected != church.id) {
            // Picking a church switches location entry to manual and empties the typed location.
            // A null member count becomes "", never "null".
            state.value = current.copy(
                churchName = church.name.trim(),
                churchQuery = church.name.trim(),
                selectedChurchId = church.id,
                filteredChurches = searchChurches(current.churches, church.name),
                locationMode = LocationMode.MANUAL,
                location = "",
                manualCity = church.city,
                manualCounty = church.district,
                manualCountry = church.country,
                churchMembersCount = church.membersNumber?.toString() ?: ""
            )
            // Marks the same four fields as clearing the church, which puts them in the delivery
            // field mask.
            markChanged("church_id", "location", "gps_latitude", "gps_longitude")
        } else {
            // Here the raw name is stored, and the place and member count are left as they are.
            state.value = current.copy(churchName = church.name, churchQuery = church.name)
            markChanged()
        }
    }

    /** Checks the new church's fields and creates it; see ValidateAndSaveAction. */
    fun createChurch(name: String, country: String, county: String, city: String, membersRaw: String) =
        ValidateAndSaveAction(this)(name, country, county, city, membersRaw)

    fun clearCreateChurchError() {
        state.value = state.value.copy(createChurchError = "")
    }

    /** A church created from the form becomes the delivery's church, so the change is saved. */
    fun resetPending() = markChanged("church_id")

    /**
     * Recorded as the church field "city".
     */
    fun onManualCityChanged(city: String) {
        state.value = state.value.copy(manualCity = city)
        markChanged("church:city")
    }

    /**
     * Keeps digit characters only. For example, "1,200 people" becomes "1200", and input without
     * digits becomes "", which saveDelivery stores as a null count.
     */
    fun onChurchMembersChanged(raw: String) {
        val digits = raw.filter { Character.isDigit(it) }
        state.value = state.value.copy(churchMembersCount = digits)
        markChanged("church:members_number")
    }

    /** Continues from the church step once the entered church matches a known one. */
    fun onNext(onNext: (() -> Unit)?) {
        // The check runs on viewModelScope. The callback it receives calls onNext only when onNext
        // is non-null.
        viewModelScope.launch { churchSelectionCheck(this@DeliveryFormViewModel) { onNext?.invoke() } }
    }

    fun onInstallationTypeChanged(type: InstallationType) {
        state.value = state.value.copy(installationType = type)
        markChanged("installation_type")
    }

    fun onOperationalStatusChanged(status: OperationalStatus) {
        state.value = state.value.copy(operationalStatus = status)
        markChanged("operational_status")
    }

    /** Topics are a set: choosing one that is already in it takes it out. */
    fun onTrainingScopeChanged(topic: TrainingTopic) {
        val scope = state.value.trainingScope
        state.value = state.value.copy(trainingScope = if (topic in scope) scope - topic else scope + topic)
        markChanged("training_scope")
    }

    fun onTrainingStatusChanged(status: ItemStatus) {
        state.value = state.value.copy(trainingStatus = status)
        markChanged("training_status")
    }

    /** Storage options are a set, toggled like the training topics. */
    fun onStorageOptionChanged(option: StorageLocation) {
        val options = state.value.storageOptions
        state.value = state.value.copy(storageOptions = if (option in options) options - option else options + option)
        markChanged("storage_options")
    }

    fun onInstallationNotesChanged(notes: String) {
        state.value = state.value.copy(installationNotes = notes)
        markChanged("installation_notes")
    }

    fun onSecurityNotesChanged(notes: String) {
        state.value = state.value.copy(securityNotes = notes)
        markChanged("security_notes")
    }

    /**
     * Losing focus clears the field whichever field held it. For example, installation notes
     * losing focus after security notes gained it still sets null.
     */
    fun onInstallationNotesFocusChanged(focused: Boolean) = setFocusedField(if (focused) "installation_notes" else null)

    fun onSecurityNotesFocusChanged(focused: Boolean) = setFocusedField(if (focused) "security_notes" else null)

    /** Sets the church search text and its matches; the selected church stays as it is. */
    fun setSearchQuery(query: String) {
        state.value = state.value.copy(churchQuery = query, filteredChurches = searchChurches(state.value.churches, query))
    }

    fun setFocusedField(field: String?) {
        focusedField = field
    }

    /** Reads unsaved edits kept on this device back into the form; see ParentEditLoader. */
    fun restoreSavedDraft() {
        // Launched rather than run inline, so init goes on before the loader finishes.
        viewModelScope.launch(block = ParentEditLoader(this))
    }

    /**
     * The callback gets the saved id only after saveDelivery completes, and it runs on
     * viewModelScope.
     */
    fun save(action: (String) -> Unit) {
        viewModelScope.launch { action(saveDelivery()) }
    }

    /**
     * Names with the "church:" prefix go to pendingChurchFields without it, and all others go to
     * pendingFields. For example, ("church:city", "location") adds "city" and "location" to the
     * two sets. A call with no names still bumps the version, writes the snapshot and restarts the
     * autosave.
     */
    fun markChanged(vararg fields: String) {
        pendingFields.addAll(fields.filterNot { it.startsWith("church:") })
        pendingChurchFields.addAll(fields.filter { it.startsWith("church:") }.map { it.removePrefix("church:") })
        // The bump makes any save already in flight keep the pending sets and snapshot, because
        // its snapshot version no longer matches.
        saveVersion++
        state.value = state.value.copy(localSaveMessage = "Saving locally…")
        // Only editor fields go into the snapshot. Items, attachments and ids are left to the
        // store.
        val parentState = ParentEditorState(
                churchName = state.value.churchName,
                churchQuery = state.value.churchQuery,
                selectedChurchId = state.value.selectedChurchId,
                manualCity = state.value.manualCity,
                manualCounty = state.value.manualCounty,
                manualCountry = state.value.manualCountry,
                churchMembersCount = state.value.churchMembersCount,
                location = state.value.location,
                locationMode = state.value.locationMode,
                gpsLatitude = state.value.gpsLatitude,
                gpsLongitude = state.value.gpsLongitude,
                gpsAccuracyMeters = state.value.gpsAccuracyMeters,
                gpsCapturedAt = state.value.gpsCapturedAt,
                gpsStatus = state.value.gpsStatus,
                deliveredBy = state.value.deliveredBy,
                deliveredAt = state.value.deliveredAt,
                deliveredAtMode = state.value.deliveredAtMode,
                notesText = state.value.notesText,
                installationType = state.value.installationType,
                operationalStatus = state.value.operationalStatus,
                installationNotes = state.value.installationNotes,
                trainingScope = state.value.trainingScope,
                trainingStatus = state.value.trainingStatus,
                storageOptions = state.value.storageOptions,
                securityNotes = state.value.securityNotes,
                instructionProvided = state.value.instructionProvided
            )
        val parentJson = gson.toJson(parentState)
        // The snapshot is written before the save job starts, so it is kept even when the job is
        // cancelled by the next edit.
        savedStateHandle["parent-edit"] = parentJson
        // Only the latest autosave is kept. Rapid edits cancel the previous save job before
        // launching a new one, which waits 350 ms before it saves.
        saveJob?.cancel()
        saveJob = viewModelScope.launch { DeliveryFormSaveJob(this@DeliveryFormViewModel, parentJson).run() }
    }

    private fun refreshFilesJob() {
        viewModelScope.launch { loadAttachments() }
    }

    /**
     * Returns null for a blank id. Otherwise it tries the local id, then reads the id as a remote
     * number.
     */
    suspend fun fetchDeliveryById(id: String?): Delivery? {
        if (id.isNullOrBlank()) return null
        // Base copies are taken only when no unsaved snapshot exists, so a later reload does not
        // replace the copies that pending edits were made against.
        if (savedStateHandle.get<String>("parent-edit") == null) {
            // The metadata comes back as a delivery and church pair, stored as "delivery-base" and
            // "church-base" for the field masks in saveDelivery.
            syncService?.readDeliveryMetadata(id)?.let { (delivery, church) ->
                savedStateHandle["delivery-base"] = delivery
                savedStateHandle["church-base"] = church
            }
        }
        deliveryRepository.getDeliveryDetails(id)?.let { return it }
        // For example, "remote-42" and "42" both give 42. "remote-abc" fails both parses and
        // returns null.
        val remoteId = id.trim()
            .takeIf { it.isNotBlank() }
            ?.removePrefix("remote-")
            ?.toLongOrNull()
            ?: id.trim().toLongOrNull()
            ?: return null
        return deliveryRepository.getDeliveryByRemoteId(remoteId)
    }

    /**
     * A non-zero selected id is returned as is. Otherwise the name, or the query when the name is
     * blank, is matched against the first church with a non-zero id whose normalized name is
     * equal. For example, "St. Marys" matches "st marys", and the church's trimmed name then
     * replaces the typed text.
     */
    fun findMatchingChurchId(): Long? {
        state.value.selectedChurchId?.takeIf { it != 0L }?.let { return it }
        val name = normalizeText(state.value.churchName.ifBlank { state.value.churchQuery })
        if (name.isBlank()) return null
        val match = state.value.churches.firstOrNull { it.id != 0L && normalizeText(it.name) == name }
            ?: return null
        state.value = state.value.copy(
            selectedChurchId = match.id,
            churchName = match.name.trim(),
            churchQuery = match.name.trim()
        )
        return match.id
    }

}

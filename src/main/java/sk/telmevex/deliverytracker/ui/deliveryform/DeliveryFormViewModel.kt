package sk.telmevex.deliverytracker.ui.deliveryform

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import data.ChurchLeaderSyncService
import data.ChurchRepository
import app.sync.DeliveryApiHolder
import app.sync.DeliveryRepository
import data.EquipmentOutbox
import app.sync.EquipmentRepository
import form.DeliveredAtMode
import app.deliveryform.DeliveryFormUiState
import form.InstallationType
import app.deliveryform.ItemStatus
import form.LocationMode
import form.OperationalStatus
import app.deliveryform.ParentEditorState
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

class DeliveryFormViewModel(
    private val deliveryRepository: DeliveryRepository,
    private val churchRepository: ChurchRepository,
    private val churchLeaderRepository: ChurchLeaderSyncService,
    private val equipmentRepository: EquipmentRepository,
    remoteDeliveryRepository: DeliveryApiHolder,
    syncRepository: SyncRepository,
    private val equipmentOutbox: EquipmentOutbox,
    private val savedStateHandle: SavedStateHandle,
    private val syncService: SyncMetadataRepository?
) : ViewModel() {
    private val deliveryId: String? = savedStateHandle["deliveryId"]
    /**
     * An edited delivery keeps its own id. A new form stores its generated draft id in the saved
     * state, so a recreated screen reuses the same draft instead of starting another one.
     */
    private val formId: String = deliveryId ?: savedStateHandle.get<String>("draftId") ?: UUID.randomUUID().toString().also { savedStateHandle["draftId"] = it }
    private var baseId: String? = deliveryId
    private val gson = Gson()
    private val pendingFields = linkedSetOf<String>()
    private val pendingChurchFields = linkedSetOf<String>()
    private val attachmentIds = linkedSetOf<String>()
    private val saveMutex = Mutex()
    private var saveVersion: Long = 0
    private var saveJob: Job? = null
    private var locationJob: Job? = null
    private val state = MutableStateFlow(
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
    val formState: StateFlow<DeliveryFormUiState> = state.asStateFlow()
    init {
        viewModelScope.launch {
            churchRepository.observeChurches().collect { churches ->
                state.value = state.value.copy(churches = churches)
            }
        }
        viewModelScope.launch { churchRepository.refreshChurches() }
        refreshFilesJob()
        viewModelScope.launch {
            resolveDelivery(formId)
            // This runs in the same coroutine as resolveDelivery, so leaders are refreshed only
            // after the delivery lookup has finished.
            churchLeaderRepository.refreshLeaders(formId, null, null)
        }
        viewModelScope.launch { restoreParentEdit() }
        // Every state emission tries to infer the church. Once selectedChurchId is set,
        // applyInferredDeliveryId returns early, so this does not keep rewriting state.
        viewModelScope.launch { formState.collect { applyInferredDeliveryId() } }
    }

    private suspend fun resolveDelivery(deliveryId: String?) {
        if (deliveryId.isNullOrBlank()) return
        // This skips the reload when the state already shows this delivery. A fresh draft still
        // has the initial id but a blank name, no remote id and no edit mode, so it falls through
        // to the lookup.
        if (state.value.localDeliveryId == deliveryId && (state.value.churchName.isNotBlank() || state.value.remoteDeliveryId != null || state.value.isEditMode)) return
        // The local copy wins. Only when it is missing are deliveries pulled from the API, and the
        // lookup is retried once. If the delivery is still missing, the form stays blank.
        fetchDeliveryById(deliveryId)?.let {
            applyDelivery(it)
            return
        }
        deliveryRepository.refreshDeliveriesFromApi()
        fetchDeliveryById(deliveryId)?.let { applyDelivery(it) }
    }

    private suspend fun loadAttachments() {
        // This clears any previous equipment error before loading. Options are sorted by name.
        state.value = state.value.copy(isLoadingEquipment = true, equipmentError = "")
        val equipment = equipmentRepository.getAllEquipment().sortedBy { it.name }
        state.value = state.value.copy(equipmentOptions = equipment, isLoadingEquipment = false)
    }

    private fun selectNewAttachments(attachments: List<AttachmentDraft>): List<AttachmentDraft> {
        // Incoming attachments come first, so on an id collision distinctBy keeps the incoming
        // copy over the pending one.
        val pendingAttachments = state.value.attachments.filter { it.id in attachmentIds }
        return (attachments + pendingAttachments).distinctBy { it.id }
    }

    /**
     * Saves run one at a time under the mutex. Autosaves, attachment saves and explicit actions
     * can all be launched at once, and this keeps them from interleaving their reads and writes.
     */
    private suspend fun saveDelivery(): String = saveMutex.withLock {
        // The change counter is read before writing. If markChanged runs while this save is in
        // progress, the counter moves on and the pending masks below are kept for the next save.
        val snapshotVersion = saveVersion
        val fields = pendingFields.toSet()
        val metadataRepo = syncService
        if (fields.isNotEmpty() && metadataRepo != null) {
            metadataRepo.saveSyncMetadata("field-mask-delivery-${state.value.localDeliveryId}", fields, savedStateHandle["delivery-base"])
        }
        if (pendingChurchFields.isNotEmpty() && metadataRepo != null) {
            metadataRepo.saveSyncMetadata("field-mask-church-${state.value.localDeliveryId}", pendingChurchFields.toSet(), savedStateHandle["church-base"])
        }
        val id = state.value.localDeliveryId.ifBlank { baseId ?: formId }
        val existing = deliveryRepository.getDeliveryDetails(id)
        // A church id of 0 counts as no church. The code falls back to the stored record's church,
        // and then to null.
        val churchId = state.value.selectedChurchId?.takeIf { it != 0L }
            ?: existing?.churchId?.takeIf { it != 0L }
        val timestamp = System.currentTimeMillis()
        // A new record is built only when nothing is stored under this id. The copy below
        // overwrites the editable fields, so an existing record keeps its createdAtLocal and
        // deviceId.
        val delivery = (existing ?: Delivery(
            localId = id,
            remoteId = state.value.remoteDeliveryId,
            churchName = state.value.churchName,
            churchId = churchId,
            gpsLocationText = state.value.location.ifBlank { null },
            city = state.value.churchCity.trim(),
            district = state.value.churchDistrict.trim(),
            country = state.value.churchCountry.trim(),
            gpsLatitude = state.value.gpsLatitude,
            gpsLongitude = state.value.gpsLongitude,
            churchMembersCount = state.value.churchMembersCount.toIntOrNull(),
            deliveredBy = state.value.deliveredBy,
            deliveredAt = state.value.deliveredAt,
            notesText = state.value.notesText,
            syncState = SyncState.PENDING,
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
            city = state.value.churchCity.trim(),
            district = state.value.churchDistrict.trim(),
            country = state.value.churchCountry.trim(),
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
                InstallationType.PERMANENT -> "permanent"
                // This is the value that gets written. applyDelivery also accepts the shorter
                // "moving_to_storage_after_service" when reading.
                InstallationType.MOVING_TO_STORAGE_AFTER_SERVICE -> "moving_to_save_storage_after_every_service"
            },
            operationalStatus = when (state.value.operationalStatus) {
                OperationalStatus.FULLY_OPERATIONAL -> "fully_operational"
                OperationalStatus.OPERATIONAL_WITH_NOTES -> "operational_with_notes"
                OperationalStatus.NOT_OPERATIONAL -> "not_operational"
            },
            installationNotes = state.value.installationNotes.trim().ifBlank { null },
            trainingScope = if (state.value.trainingScope.isEmpty()) null else state.value.trainingScope.joinToString(",") {
                // Enum names are lowercased and joined with commas. For example, {BASIC_OPERATION,
                // TROUBLESHOOTING} becomes "basic_operation,troubleshooting". applyDelivery splits
                // this back apart and drops unknown entries.
                it.name.lowercase(Locale.ROOT)
            },
            trainingStatus = when (state.value.trainingStatus) {
                ItemStatus.DONE -> "done"
                ItemStatus.REQUIRED -> "required"
            },
            storageOptions = if (state.value.storageOptions.isEmpty()) null else state.value.storageOptions.joinToString(",") {
                // This uses the same comma format as trainingScope. For example, {CABINET,
                // LOCKED_ROOM} becomes "cabinet,locked_room".
                it.name.lowercase(Locale.ROOT)
            },
            securityNotes = state.value.securityNotes.trim().ifBlank { null },
            instructionProvided = state.value.instructionProvided,
            syncState = SyncState.PENDING,
            updatedAtLocal = timestamp,
            items = state.value.items,
            attachments = state.value.attachments
        )
        deliveryRepository.saveDelivery(delivery)
        // Pending edits are only cleared when no further change arrived while saving.
        if (snapshotVersion == saveVersion) {
            savedStateHandle.remove<String>("parent-edit")
            val metadataStore = syncService
            if (metadataStore != null) {
                metadataStore.database.outboxDao().removeMetadata("editor-parent-$formId")
            }
            pendingFields.clear()
            pendingChurchFields.clear()
        }
        // This runs whether or not a newer change arrived. Attachments written by this save stop
        // being tracked as pending.
        attachmentIds.removeAll(delivery.attachments.map { it.draftKey() }.toSet())
        // The record is read back so that a remote id assigned during the save reaches the state.
        // After the first save the form is in edit mode.
        val saved = deliveryRepository.getDeliveryDetails(id)
        state.value = state.value.copy(
            localDeliveryId = id,
            remoteDeliveryId = saved?.remoteId ?: state.value.remoteDeliveryId,
            localSaveMessage = "Saved on this device",
            isEditMode = true
        )
        id
    }

    private fun applyInferredDeliveryId() {
        if (state.value.selectedChurchId != null) return
        val inferred = findMatchingChurchId()
        if (inferred != null) {
            state.value = state.value.copy(selectedChurchId = inferred)
        }
    }

    private suspend fun updateEquipmentQuantity(equipmentId: String, itemId: Long, quantity: Int): Boolean {
        equipmentOutbox.enqueueEquipmentItem(
            equipmentId = equipmentId,
            itemId = itemId,
            quantity = quantity,
            baseVersion = state.value.equipmentDeliveryItemIds[itemId]
        )
        state.value = state.value.copy(
            equipmentQuantities = state.value.equipmentQuantities + (itemId to quantity)
        )
        return true
    }

    fun setEquipmentQuantity(quantity: Int, itemId: Long) {
        viewModelScope.launch {
            updateEquipmentQuantity(state.value.localDeliveryId, itemId, quantity)
        }
    }

    private fun searchChurches(churches: List<Church>, query: String): List<Church> {
        val normalizedQuery = query.trim().lowercase(Locale.ROOT)
        // A blank query returns no churches rather than all of them. At most 20 matches are
        // returned, on name or district.
        if (normalizedQuery.isBlank()) return emptyList()
        return churches.filter { church ->
            church.name.lowercase(Locale.ROOT).contains(normalizedQuery) ||
                church.district.lowercase(Locale.ROOT).contains(normalizedQuery)
        }.take(20)
    }

    /**
     * Any run of characters outside a-z and 0-9, including accented letters, becomes one space.
     * For example, "  St. Mary's – Church " becomes "st mary s church".
     */
    private fun normalizeText(value: String): String = value
        .trim()
        .lowercase(Locale.ROOT)
        .replace("[^a-z0-9]+".toRegex(), " ")
        .replace("\\s+".toRegex(), " ")
        .trim()

    fun addAttachments(attachments: List<AttachmentDraft>) {
        if (attachments.isEmpty()) return
        attachmentIds.addAll(attachments.map { it.id })
        state.value = state.value.copy(
            attachments = (state.value.attachments + attachments).distinctBy {
                it.remoteId
            }.sortedByDescending { it.createdAt }
        )
        // This saves directly rather than through markChanged. The change counter and the editor
        // snapshot are left untouched.
        viewModelScope.launch { saveDelivery() }
    }

    fun applyDelivery(delivery: Delivery) {
        state.value = state.value.copy(
            localDeliveryId = delivery.localId,
            remoteDeliveryId = delivery.remoteId,
            churchName = delivery.churchName,
            churchQuery = delivery.churchName,
            selectedChurchId = delivery.churchId,
            location = delivery.gpsLocationText.orEmpty(),
            churchCity = delivery.city,
            churchDistrict = delivery.district,
            churchCountry = delivery.country,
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
        // This runs after the stored record is applied, so unsaved edits kept in the saved state
        // take precedence over the loaded values.
        restoreParentEdit()
    }

    private fun restoreParentEdit() {
        val saved = savedStateHandle.get<String>("parent-edit") ?: return
        val restored = gson.fromJson(saved, ParentEditorState::class.java)
        state.value = state.value.copy(
            churchName = restored.churchName,
            churchQuery = restored.churchQuery,
            selectedChurchId = restored.selectedChurchId,
            churchCity = restored.churchCity,
            churchDistrict = restored.churchDistrict,
            churchCountry = restored.churchCountry,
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
    fun markGpsDetecting() {
        // The status becomes "unavailable" only when no coordinates exist yet. The change is
        // recorded either way.
        if (state.value.gpsLatitude == null) state.value = state.value.copy(gpsStatus = "unavailable", locationMessage = "Detecting location… You can keep saving.")
        markChanged("gps_status")
    }

    fun applyLocationSnapshot(snapshot: LocationSnapshot, message: String) {
        // A fix without a latitude never overwrites coordinates already held. Only the message
        // changes, and nothing is marked for saving.
        if (snapshot.latitude == null && state.value.gpsLatitude != null) {
            state.value = state.value.copy(locationMessage = message + " Previous location retained.")
            return
        }
        state.value = state.value.copy(
            gpsLatitude = snapshot.latitude,
            gpsLongitude = snapshot.longitude,
            gpsAccuracyMeters = snapshot.accuracyMeters,
            gpsCapturedAt = snapshot.fixTime,
            gpsStatus = snapshot.status,
            locationMode = LocationMode.CURRENT_GPS,
            locationMessage = message
        )
        markChanged("gps_latitude", "gps_longitude", "gps_accuracy_meters", "gps_captured_at", "gps_status")
    }

    fun setChurchDistrict(county: String) {
        state.value = state.value.copy(churchDistrict = county)
        markChanged("church:district")
    }

    fun handleAction(action: (String) -> Unit) {
        // The callback receives the delivery id only after the save has finished.
        viewModelScope.launch { action(saveDelivery()) }
    }

    /**
     * Names with the "church:" prefix go to the church mask with the prefix stripped. For example,
     * "church:district" is recorded as "district". All other names go to the delivery mask.
     */
    fun markChanged(vararg fields: String) {
        pendingFields.addAll(fields.filterNot { it.startsWith("church:") })
        pendingChurchFields.addAll(fields.filter { it.startsWith("church:") }.map { it.removePrefix("church:") })
        saveVersion++
        state.value = state.value.copy(localSaveMessage = "Saving locally…")
        val parentState = ParentEditorState(
                churchName = state.value.churchName,
                churchQuery = state.value.churchQuery,
                selectedChurchId = state.value.selectedChurchId,
                churchCity = state.value.churchCity,
                churchDistrict = state.value.churchDistrict,
                churchCountry = state.value.churchCountry,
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
        // The editor snapshot is kept as JSON in the saved state so restoreParentEdit can reapply
        // it after recreation. It is removed only once a save completes with no newer change.
        val parentJson = gson.toJson(parentState)
        savedStateHandle["parent-edit"] = parentJson
        // Only the latest autosave is kept. Rapid edits cancel the previous save job before
        // launching a new one.
        saveJob?.cancel()
        saveJob = viewModelScope.launch { saveDelivery() }
    }

    private fun refreshFilesJob() {
        viewModelScope.launch { loadAttachments() }
    }

    private suspend fun fetchDeliveryById(id: String?): Delivery? {
        if (id.isNullOrBlank()) return null
        // Base metadata is captured only when no edit is in progress. This keeps the base taken
        // when editing began from being replaced by a later read.
        if (savedStateHandle.get<String>("parent-edit") == null) {
            syncService?.readDeliveryMetadata(id)?.let { (delivery, church) ->
                savedStateHandle["delivery-base"] = delivery
                savedStateHandle["church-base"] = church
            }
        }
        deliveryRepository.getDeliveryDetails(id)?.let { return it }
        // Both "remote-42" and "42" resolve to remote id 42. A non-numeric id such as "abc"
        // returns null.
        val remoteId = id.trim()
            .takeIf { it.isNotBlank() }
            ?.removePrefix("remote-")
            ?.toLongOrNull()
            ?: id.trim().toLongOrNull()
            ?: return null
        return deliveryRepository.getDeliveryByRemoteId(remoteId)
    }

    private fun findMatchingChurchId(): Long? {
        // An id of 0 is ignored. A blank name falls back to the query text, and the first church
        // whose normalized name matches exactly is used.
        state.value.selectedChurchId?.takeIf { it != 0L }?.let { return it }
        val name = normalizeText(state.value.churchName.ifBlank { state.value.churchQuery })
        if (name.isBlank()) return null
        val match = state.value.churches.firstOrNull { it.id != 0L && normalizeText(it.name) == name }
            ?: return null
        // Name and query are replaced with the matched church's trimmed name, so the field shows
        // the canonical spelling.
        state.value = state.value.copy(
            selectedChurchId = match.id,
            churchName = match.name.trim(),
            churchQuery = match.name.trim()
        )
        return match.id
    }

}

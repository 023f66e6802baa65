/*
 * Builds the equipment state for one delivery on the detail screen. selectDelivery starts a load
 * for a new id, and loadDeliveryDetails works out the matching church leaders and an equipment
 * summary, then publishes both to the state flow. At construction, the saved "deliveryId" starts
 * the first load. Each new selection cancels the running jobs and resets the state. Results are
 * written only while the delivery's local id equals the current id. A failure in either part gives
 * an empty list, but cancellation is rethrown.
 */
package sk.telmevex.deliverytracker.ui.deliverydetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.delivery.Delivery
import app.delivery2.EquipmentState
import app.delivery2.EquipmentSummaryItem
import app.sync.ChurchLeaderRepository
import app.sync.DeliveryRepository
import app.sync.EquipmentRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.data.remote.DeliveryApi

class DeliveryDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val deliveryRepository: DeliveryRepository,
    private val churchLeaderRepository: ChurchLeaderRepository,
    private val equipmentRepository: EquipmentRepository,
    val remoteClient: DeliveryApi?,
) : ViewModel() {

    val mutableUiState = MutableStateFlow(EquipmentState())
    val uiState: StateFlow<EquipmentState> = mutableUiState.asStateFlow()

    private var currentDeliveryId: String? = null
    private var loadJob: Job? = null
    var versionsJob: Job? = null

    init {
        val deliveryId = savedStateHandle.get<String>("deliveryId")
        if (deliveryId != null) {
            selectDelivery(deliveryId)
        }
    }

    fun selectDelivery(id: String) {
        // Selecting the same id again does nothing, so the running load is not restarted.
        if (id == currentDeliveryId) return
        currentDeliveryId = id
        loadJob?.cancel()
        versionsJob?.cancel()
        // Clearing the state first stops the previous delivery's leaders and summary from showing
        // while the new one loads.
        mutableUiState.value = EquipmentState()
        loadJob = viewModelScope.launch {
            // If no delivery is found, the state stays at the empty value set above.
            val delivery = deliveryRepository.getDeliveryDetails(id) ?: return@launch
            loadDeliveryDetails(delivery)
        }
    }

    suspend fun loadDeliveryDetails(delivery: Delivery) {
        // A church id of zero or less counts as unknown. For example, id 0 with name " St. X "
        // matches leaders named "st. x" by name, case-insensitively after trimming.
        val leaders = runCatching {
            val allLeaders = churchLeaderRepository.syncChurchLeaders()
            val churchId = delivery.churchId?.takeIf { it > 0 }
            val churchName = delivery.churchName.trim()
            // With neither an id nor a name there is nothing to match on.
            if (churchId == null && churchName.isBlank()) {
                emptyList()
            } else {
                // Match by church id when known, otherwise by church name
                allLeaders
                    .filter { leader ->
                        if (churchId != null) {
                            leader.churchId == churchId
                        } else {
                            leader.churchName.equals(churchName, ignoreCase = true)
                        }
                    }
                    .sortedBy { it.fullName }
            }
        }.getOrElse { e ->
            if (e is CancellationException) throw e
            // Only errors other than cancellation reach here, and they leave the screen with no
            // leaders.
            emptyList()
        }
        val summary = runCatching {
            // Items on the delivery itself take priority. Entries with a quantity of zero or less
            // are dropped, and blank names are shown as "Item".
            if (delivery.items.isNotEmpty()) {
                delivery.items
                    .filter { it.quantity > 0 }
                    .map {
                        EquipmentSummaryItem(
                            name = it.itemName.ifBlank { "Item" },
                            quantity = it.quantity,
                        )
                    }
                    .sortedBy { it.name }
            } else {
                // The server's equipment counts are looked up by the delivery's server id.
                val equipmentId = delivery.remoteId
                // Without a server id there is nothing to fetch, so the summary is empty.
                if (equipmentId == null) {
                    emptyList()
                } else {
                    val entries = equipmentRepository.fetchDeliveryItems(equipmentId)
                    if (entries.isEmpty()) {
                        emptyList()
                    } else {
                        // The item catalogue is loaded only when there are entries, and it is
                        // indexed by id. An unknown or blank-named item with itemId 7 shows as
                        // "Item #7".
                        val items = equipmentRepository.loadItems().associateBy { it.id }
                        entries.filter { it.quantity > 0 }.map {
                            EquipmentSummaryItem(
                                name = items[it.itemId]?.name?.takeIf { name -> name.isNotBlank() } ?: "Item #${it.itemId}",
                                quantity = it.quantity,
                            )
                        }.sortedBy { it.name }
                    }
                }
            }
        }.getOrElse { e ->
            if (e is CancellationException) throw e
            emptyList()
        }
        // The id may have changed while this ran, so stale results are discarded.
        if (delivery.localId == currentDeliveryId) {
            mutableUiState.value = mutableUiState.value.copy(
                churchLeaders = leaders,
                summary = summary,
            )
        }
    }
}

/*
 * Builds the delivery list screen from the view model's state. DeliveryListScreen collects that
 * state and hands it to DeliveryListContent, together with the view model's refresh and the
 * caller's callbacks. DeliveryListContent keeps the selected delivery, the search text and the
 * hide-synced toggle in saved state, filters the deliveries with them and passes everything to
 * DeliveryListBody, with DeliveryListActions as the content slot. While a delivery is selected, a
 * back press clears the selection. DeliveryCard draws one delivery row and SyncStateIndicator
 * draws its sync status.
 */
package app.ui.reports

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.PlaceIcons
import components.AppScreen
import app.delivery.Delivery
import app.delivery.SyncState
import sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel

/**
 * Static local typed Any? with null as the default, so a read with no provider gives null, and
 * providing a new value recomposes the whole provided subtree.
 */
val LocalDeliveryList = staticCompositionLocalOf<Any?> { null }

@Composable
fun DeliveryListScreen(
    viewModel: DeliveryListViewModel,
    deliveryEvidencePaths: () -> Unit,
    generatePdf: () -> Unit,
    generateCsv: () -> Unit,
    deliveryListUiAction: () -> Unit,
    syncState: (String) -> Unit,
    liveRfidAvailable: (String) -> Unit,
    evidencePreviewProvider: (String) -> Unit,
    snackbarHostState: (String) -> Unit,
) {
    // Recomposes whenever the view model publishes a new DeliveryListUiState.
    val uiState by viewModel.uiState.collectAsState()
    // Arguments follow DeliveryListContent's parameter order by position, so reordering either
    // list would swap same-typed callbacks such as generatePdf and generateCsv without a compile
    // error.
    DeliveryListContent(
        uiState,
        viewModel::refresh,
        generatePdf,
        generateCsv,
        deliveryListUiAction,
        syncState,
        liveRfidAvailable,
    ) {
        // Becomes the trailing content slot, which DeliveryListContent forwards unchanged to
        // DeliveryListBody.
        DeliveryListActions(
            deliveryListUiAction = deliveryListUiAction,
            evidencePreviewProvider = evidencePreviewProvider,
            generatePdf = generatePdf,
            generateCsv = generateCsv,
            snackbarHostState = snackbarHostState,
        )
    }
}

@Composable
fun DeliveryCard(
    delivery: Delivery,
    isSelected: Boolean,
    showSyncStatus: Boolean,
    onClick: () -> Unit,
) {
    // The whole card is the click target. A selected card gets a half-transparent primaryContainer
    // fill and a 1 dp outline, and an unselected one stays transparent with no border.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        color = if (isSelected) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f) else Color.Transparent,
        border = if (isSelected) BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant) else null,
    ) {
        DeliveryCardContent(delivery = delivery, showSyncStatus = showSyncStatus)
    }
}

@Composable
fun DeliveryListContent(
    uiState: DeliveryListUiState,
    onRefresh: () -> Unit,
    generatePdf: () -> Unit,
    generateCsv: () -> Unit,
    deliveryListUiAction: () -> Unit,
    syncState: (String) -> Unit,
    liveRfidAvailable: (String) -> Unit,
    content: @Composable () -> Unit,
) {
    // These values survive recreation through saved state, and a null id means no delivery is
    // selected.
    val selectedDeliveryId = rememberSaveable { mutableStateOf<String?>(null) }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    val hideSynced = rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Deliveries left after the "hide synced" toggle and the text search over the delivery's text fields.
    val visibleDeliveries = remember(uiState.deliveries, searchQuery.value, hideSynced.value) {
        // Recomputed only when the list, the query or the toggle changes, and keeps the list's
        // original order.
        uiState.deliveries.filter { delivery ->
            if (hideSynced.value && delivery.syncState == SyncState.SYNCED) return@filter false
            // A blank query (empty or only spaces) keeps every delivery not hidden; otherwise the
            // trimmed query must occur, ignoring case, in some non-null field, e.g. " ab " matches
            // church name "XAB12".
            searchQuery.value.isBlank() ||
                listOfNotNull(delivery.churchName, delivery.deliveredBy, delivery.city, delivery.notesText)
                    .any { it.contains(searchQuery.value.trim(), ignoreCase = true) }
        }
    }

    // Enabled only while a delivery is selected, so back then clears the selection instead of
    // leaving the screen. With nothing selected, the press goes to the next handler.
    BackHandler(enabled = selectedDeliveryId.value != null) { selectedDeliveryId.value = null }

    AppScreen(modifier = Modifier.fillMaxSize()) {
        // The MutableState holders themselves are passed, so the body can both read and change the
        // selection, query and toggle. It receives the filtered list as deliveries, not
        // uiState.deliveries.
        DeliveryListBody(
            selectedDeliveryId = selectedDeliveryId,
            onRefresh = onRefresh,
            uiState = uiState,
            syncState = syncState,
            liveRfidAvailable = liveRfidAvailable,
            searchQuery = searchQuery,
            listState = listState,
            hideSynced = hideSynced,
            deliveries = visibleDeliveries,
            content = content,
        )
    }
}

@Composable
fun SyncStateIndicator(state: SyncState) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // PENDING and UPLOADING share one fixed colour, independent of the theme; ERROR uses the
        // theme error colour; SYNCED and any other status use primary.
        val color = when (state) {
            SyncState.PENDING, SyncState.UPLOADING -> Color(0xFF8B641C)
            SyncState.ERROR -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.primary
        }
        // Only SYNCED shows the check, and every other state shows the pending icon, with no
        // content description because the label beside it names the status.
        Icon(
            imageVector = if (state == SyncState.SYNCED) Icons.Filled.CheckCircle else PlaceIcons.pending,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = color,
        )
        // PENDING and any other unlisted state read "Waiting to sync".
        Text(
            text = when (state) {
                SyncState.UPLOADING -> "Syncing report"
                SyncState.SYNCED -> "Synced"
                SyncState.ERROR -> "Needs attention \u00b7 open Sync queue"
                else -> "Waiting to sync"
            },
            color = color,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

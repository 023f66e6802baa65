/*
 * Builds the delivery list screen from pieces that ReportsScreenLayout is given. DeliveryListBody
 * puts the caller's action content above the layout and supplies the detail pane for a selected
 * delivery. The top bar, the bottom bar and the search and filter parts all read the same two
 * things: the selection, a MutableState holding a delivery's local id or null, and whether the
 * screen is large. When LocalIsLargeScreen has no provider, it is false, so the narrow behaviour
 * applies. Row building goes through reportItems to LazyListBuilderLambda.
 */
package app.ui.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.delivery.Delivery
import app.icons.SyncStatusSurface
import app.ui.compose.LazyListBuilderLambda
import app.ui.lambdas.SwitchLambda

/** Whether the detail content shows beside the list (two panes, at least 960dp wide). */
val LocalIsLargeScreen = staticCompositionLocalOf { false }

/**
 * The list screen below its actions: the report layout for the width, with the selected delivery
 * in the detail pane. [syncState] opens a route, [liveRfidAvailable] a delivery by its local id.
 */
@Composable
fun DeliveryListBody(
    selectedDeliveryId: MutableState<String?>,
    onRefresh: () -> Unit,
    uiState: DeliveryListUiState,
    syncState: (String) -> Unit,
    liveRfidAvailable: (String) -> Unit,
    searchQuery: MutableState<String>,
    listState: LazyListState,
    hideSynced: MutableState<Boolean>,
    deliveries: List<Delivery>,
    content: @Composable () -> Unit,
) {
    // The caller's content comes first, so the actions sit above the list layout.
    Column(Modifier.fillMaxSize()) {
        content()
        // The box passes its size constraints on to what it contains.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // Back clears the selection. The primary action always passes the same fixed route to
            // syncState.
            ReportsScreenLayout(
                selected = selectedDeliveryId,
                onBack = { selectedDeliveryId.value = null },
                uiState = uiState,
                primaryAction = { syncState("delivery_form_church") },
                secondaryAction = onRefresh,
                searchQuery = searchQuery,
                listState = listState,
                secondaryFilterSelected = hideSynced,
                reports = deliveries,
            ) { deliveryId, selected ->
                val delivery = uiState.deliveries.firstOrNull { it.localId == deliveryId }
                // The detail lookup searches uiState.deliveries, not the reports list. On a narrow
                // screen, or when no delivery has that id, the delivery opens through
                // liveRfidAvailable. For example, on a wide screen an id "a1" that matches nothing
                // still navigates instead of showing an empty pane.
                if (!LocalIsLargeScreen.current || delivery == null) {
                    // On a narrow screen a chosen delivery opens on its own screen.
                    LaunchedEffect(deliveryId) {
                        // Clearing the selection first means the list does not keep the id after
                        // the delivery opens elsewhere. The effect is keyed on the id, so it runs
                        // once for each chosen id.
                        selected.value = null
                        liveRfidAvailable(deliveryId)
                    }
                } else {
                    // On a wide screen the pane shows the card's lines and a button that opens the
                    // full delivery.
                    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        DeliveryCardContent(delivery, showSyncStatus = true)
                        Button(onClick = { liveRfidAvailable(deliveryId) }) { Text("Open delivery") }
                    }
                }
            }
        }
    }
}

/** The list's links and sync banner: sync status, settings and the upload state. */
@Composable
fun DeliveryListActions(
    deliveryListUiAction: () -> Unit,
    evidencePreviewProvider: (String) -> Unit,
    generatePdf: () -> Unit,
    generateCsv: () -> Unit,
    snackbarHostState: (String) -> Unit,
) {
    // The sync banner's sync action calls deliveryListUiAction. The row below it holds the two
    // text links.
    Column(Modifier.fillMaxWidth()) {
        SyncStatusSurface(onSync = deliveryListUiAction)
        Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            TextButton(onClick = generateCsv) { Text("Sync status") }
            TextButton(onClick = generatePdf) { Text("Settings") }
        }
    }
}

/** A delivery's lines on its card: church, place, who delivered it, and its sync state. */
@Composable
fun DeliveryCardContent(delivery: Delivery, showSyncStatus: Boolean) {
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A blank church name shows a fixed fallback text, so the title line is never empty.
        Text(delivery.churchName.ifBlank { "Church not set" }, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        // Blank parts are dropped before joining. For example, city "Springfield", an empty
        // district and country "Freedonia" give "Springfield, Freedonia". If all three are blank
        // the result is empty and the next check leaves the line out.
        val place = listOf(delivery.city, delivery.district, delivery.country).filter { it.isNotBlank() }.joinToString(", ")
        if (place.isNotEmpty()) {
            Text(place, style = MaterialTheme.typography.bodyMedium)
        }
        // The delivered-by line appears only when a name is set.
        if (delivery.deliveredBy.isNotBlank()) {
            Text(
                "Delivered by ${delivery.deliveredBy}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (showSyncStatus) {
            // The sync state is drawn by SwitchLambda kind 14 with the current composer.
            SwitchLambda(14, delivery.syncState).invoke(currentComposer, 0)
        }
    }
}

/** The top bar: back to the list from a narrow detail, refresh, and a new delivery on wide screens. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReportsTopBar(
    isLargeScreen: Boolean,
    selected: MutableState<String?>,
    onBack: () -> Unit,
    uiState: DeliveryListUiState,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
) {
    // The title and the back arrow change only on a narrow screen that has a selection, because
    // only there does the detail replace the list.
    TopAppBar(
        title = { Text(if (!isLargeScreen && selected.value != null) "Delivery" else "Delivery Tracker") },
        navigationIcon = {
            if (!isLargeScreen && selected.value != null) {
                // The arrow calls onBack, which clears the selection.
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            }
        },
        actions = {
            IconButton(onClick = secondaryAction, enabled = !uiState.isRefreshing) {
                // The refresh button is disabled while uiState.isRefreshing is true, so a second
                // refresh cannot be started from here during one.
                Icon(Icons.Filled.Refresh, contentDescription = "Refresh")
            }
            if (isLargeScreen) {
                // On wide screens the new-delivery button sits in the top bar. Narrow screens use
                // the bottom bar instead.
                OutlinedButton(onClick = primaryAction, modifier = Modifier.padding(end = 12.dp)) {
                    // The icon has no description because the text next to it labels the button.
                    Icon(Icons.Filled.Add, contentDescription = null)
                    Text("New delivery")
                }
            }
        },
    )
}

/** The narrow list's bottom bar with the new-delivery button (SwitchLambda kind 12). */
@Composable
internal fun ReportsBottomBar(isLargeScreen: Boolean, selected: MutableState<String?>, primaryAction: () -> Unit) {
    // The bar shows only in the narrow list view. A wide screen has its button in the top bar, and
    // a narrow detail view shows no new-delivery button at all.
    if (!isLargeScreen && selected.value == null) {
        SwitchLambda(12, primaryAction).invoke(currentComposer, 0)
    }
}

/**
 * The hint changes with the width: a longer one on wide screens, a shorter one on narrow screens.
 */
@Composable
internal fun SearchPlaceholder(isLargeScreen: Boolean) {
    Text(if (isLargeScreen) "Search church, place or notes" else "Search reports")
}

@Composable
internal fun SearchIcon() {
    Icon(Icons.Filled.Search, contentDescription = null)
}

/** Clears the query; shown only while there is one. */
@Composable
internal fun SearchClearButton(searchQuery: MutableState<String>) {
    // The button shows only while the query is non-empty. Setting the query to empty hides it
    // again on the next recomposition.
    if (searchQuery.value.isNotEmpty()) {
        IconButton(onClick = { searchQuery.value = "" }) { Icon(Icons.Filled.Clear, contentDescription = "Clear search") }
    }
}

@Composable
internal fun PrimaryFilterLabel() {
    Text("All")
}

/** "To sync N" (SwitchLambda kind 13). */
@Composable
internal fun SecondaryFilterLabel(uiState: DeliveryListUiState) {
    // SwitchLambda kind 13 receives the whole uiState and builds the count text from it.
    SwitchLambda(13, uiState).invoke(currentComposer, 0)
}

/** The report rows, or the empty-state text once loading ends (LazyListBuilderLambda kind 1). */
internal fun LazyListScope.reportItems(
    uiState: DeliveryListUiState,
    reports: List<*>,
    isLargeScreen: Boolean,
    selected: MutableState<String?>,
) = LazyListBuilderLambda(uiState, reports, isLargeScreen, selected).invoke(this)

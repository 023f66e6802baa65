/*
 * Builds the delivery detail screen from EquipmentState and a few hoisted holders.
 * DeliveryDetailTopBar picks the bar by layout width. DeliveryDetailBody builds one lazy list
 * whose later items depend on selectedTab. Tab clicks write the same MutableIntState that the list
 * reads, so a click recomposes the list with the other tab's items. The history dialog uses
 * showHistory and onLoadVersionHistory, which the body passes on to its header item.
 * VersionHistoryBody and ReportVersionRow render the versions, loading flag and error that a
 * version load writes into the state.
 */
package app.delivery2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.delivery.Delivery
import app.ui.compose3.SectionHeaderWithAction
import app.ui.lambdas.MultiLambda
import app.ui.lambdas.ScreenContent

/**
 * The detail screen's top bar: the report title with a back button; a wide layout centres the
 * title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DeliveryDetailTopBar(compact: Boolean, onNavigateBack: () -> Unit) {
    // Both bars get the same title, back button and actions; the compact flag only decides whether
    // the title sits at the start or in the centre.
    if (compact) {
        TopAppBar(title = DeliveryReportTopBarContent, navigationIcon = backNavigationButton(onNavigateBack), actions = { VersionHistoryActionsContent() })
    } else {
        CenterAlignedTopAppBar(title = DeliveryReportTopBarContent, navigationIcon = backNavigationButton(onNavigateBack), actions = { VersionHistoryActionsContent() })
    }
}

/**
 * The body under the top bar: the last-saved row with the history button, the six tabs, the
 * header of the selected tab with its edit button, and the tab's content.
 */
@Composable
internal fun DeliveryDetailBody(
    padding: PaddingValues,
    state: EquipmentState,
    delivery: Delivery?,
    compact: Boolean,
    listState: LazyListState,
    selectedTab: MutableIntState,
    tabs: List<String>,
    onEditContacts: () -> Unit,
    onEditEquipment: () -> Unit,
    onEditMedia: () -> Unit,
    onEditNext: () -> Unit,
    onEditChurchInfo: () -> Unit,
    showHistory: MutableState<Boolean>,
    onLoadVersionHistory: (Boolean) -> Unit,
) {
    if (delivery == null) {
        // Until the delivery is read (or when it is missing) only its state is shown.
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // An error message replaces the progress bar, so a failed read does not leave the
            // spinner running forever.
            if (state.error != null) Text(state.error) else LinearProgressIndicator()
        }
        // Returning here means that no code below ever runs with a null delivery.
        return
    }
    // Horizontal content padding is 16dp on a compact layout and 24dp otherwise; vertical padding
    // is 8dp in both.
    LazyColumn(
        Modifier.fillMaxSize().padding(padding),
        state = listState,
        contentPadding = PaddingValues(horizontal = if (compact) 16.dp else 24.dp, vertical = 8.dp),
    ) {
        // This item and the tab row come before the when below, so they appear on every tab.
        item { DeliveryScreenLambda(delivery, showHistory, onLoadVersionHistory, 0).invoke(null, currentComposer, 0) }
        item {
            // The index of each Tab is its position in tabs, and the when below matches on that
            // same index, so the order of tabs must follow the branches 0 to 4.
            ScrollableTabRow(selectedTabIndex = selectedTab.intValue, edgePadding = 0.dp) {
                tabs.forEachIndexed { index, tab ->
                    Tab(selected = selectedTab.intValue == index, onClick = { selectedTab.intValue = index }, content = MediaTabContent(index, delivery, tab, selectedTab))
                }
            }
        }
        // ContentLambda takes the selected tab as MutableState<Any?>. A MutableIntState is a
        // MutableState<Int>, so only the type argument is cast.
        item {
            @Suppress("UNCHECKED_CAST")
            ContentLambda(tabs, onEditContacts, onEditEquipment, onEditMedia, onEditNext, onEditChurchInfo, selectedTab as MutableState<Any?>, 0)
                .invoke(this, currentComposer, 0)
        }
        // Indexes 0 to 4 have their own branch; any other value, negative or above 4, gets the
        // else items.
        when (selectedTab.intValue) {
            0 -> {
                item { DeliveryScreenLambda(delivery, state, selectedTab, 1).invoke(null, currentComposer, 0) }
                item(content = ReportSectionsContent)
                item {
                    // The formatted summary items are joined with " · ", so two items give their
                    // two strings with one separator between them. An empty summary gives an empty
                    // string, which ifEmpty replaces.
                    val equipment = state.summary.joinToString(" · ", transform = ItemQuantityFormatter)
                    SectionHeaderWithAction("Equipment", equipment.ifEmpty { "No equipment recorded." }, SelectTabAction(0, selectedTab), currentComposer, 0)
                }
                item { MediaAndTrainingSection(delivery, selectedTab, 0).invoke(null, currentComposer, 0) }
                item { MediaAndTrainingSection(delivery, selectedTab, 1).invoke(null, currentComposer, 0) }
            }
            1 -> item { DeliveryScreenLambda(delivery, state, selectedTab, 1).invoke(null, currentComposer, 0) }
            // An empty leader list gets a single placeholder item, not an empty section.
            2 -> if (state.churchLeaders.isEmpty()) {
                item(content = NoContactsContent)
            } else {
                // Each supporting line leaves out blank fields before joining them. A position
                // "Elder", an empty phone and the email "x@y" give "Elder · x@y".
                items(state.churchLeaders) { leader ->
                    ListItem(
                        headlineContent = { Text(leader.fullName) },
                        supportingContent = { Text(listOf(leader.position, leader.phone, leader.email).filter(String::isNotBlank).joinToString(" · ")) },
                    )
                }
            }
            // Like the contacts tab, an empty summary shows one placeholder item.
            3 -> if (state.summary.isEmpty()) {
                item(content = NoEquipmentContent)
            } else {
                items(state.summary) { summaryItem -> ScreenContent(5, summaryItem).invoke(this, currentComposer, 0) }
            }
            4 -> {
                item(content = DeliveryInfoItems(delivery, 2))
                // This button calls the same onEditMedia callback that the caller passes for
                // editing media.
                item { TextButton(onClick = onEditMedia, content = OpenMediaContent) }
            }
            else -> {
                // Tab 5 and every index outside 0 to 4 show these two info items.
                item(content = DeliveryInfoItems(delivery, 0))
                item(content = DeliveryInfoItems(delivery, 1))
            }
        }
    }
}

/**
 * The history dialog's text: the server versions loaded so far, with the older-versions footer,
 * a progress bar while the first page loads, and the error with a retry.
 */
@Composable
internal fun VersionHistoryBody(state: EquipmentState, onLoadVersionHistory: (Boolean) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // The progress bar depends only on isLoadingVersions, so it can show together with an
        // error or with versions already listed.
        if (state.isLoadingVersions) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        val error = state.versionsError
        // The error and its retry sit above the list, and the list below is still built, so
        // versions already loaded stay visible.
        if (error != null) {
            Text(error, color = MaterialTheme.colorScheme.error)
            TextButton(onClick = { onLoadVersionHistory(false) }, content = TryAgainContent)
        }
        // The list is capped at 420dp, so a long history scrolls inside the dialog and does not
        // make the dialog grow.
        LazyColumn(Modifier.heightIn(max = 420.dp)) {
            MultiLambda(state, 21, onLoadVersionHistory).invoke(u.g_2.of(this))
        }
    }
}

/** One server version: its revision, when it was saved, and by which user and device. */
internal val ReportVersionRow: @Composable LazyItemScope.(ReportVersion) -> Unit = { version ->
    ListItem(
        headlineContent = { Text("Revision ${version.revision}") },
        supportingContent = {
            Text(listOfNotNull(version.changedAt, version.userId?.let { "user $it" }, version.deviceId).joinToString(" · "))
        },
    )
}

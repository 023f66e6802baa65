/*
 * Builds the reports screen as either one pane or a list beside a detail pane, choosing by the
 * available width and the display density. The caller owns the shared state: `selected` holds the
 * chosen report key, while `searchQuery` and `secondaryFilterSelected` back the search field and
 * the two filter chips. The list shows the `reports` passed in, through reportItems. When a key is
 * selected, the caller's detailContent draws it and also receives the selection state. On narrow
 * screens the list and the detail replace each other; on wide ones they sit side by side, with a
 * prompt shown when nothing is chosen.
 */
package app.ui.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.header.ReportsHeader
import app.ui.reports.DeliveryListUiState as ReportsUiState

/** Lays out the reports screen for the current width and content state. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
internal fun BoxWithConstraintsScope.ReportsScreenLayout(
    selected: MutableState<String?>,
    onBack: () -> Unit,
    uiState: ReportsUiState,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    searchQuery: MutableState<String>,
    listState: LazyListState,
    secondaryFilterSelected: MutableState<Boolean>,
    reports: List<*>,
    detailContent: @Composable (String, MutableState<String?>) -> Unit,
) {
    // Two-pane layout only on wide screens below the density threshold.
    val isLargeScreen = maxWidth >= 960.dp && LocalDensity.current.density < 1.6f

    // On a narrow screen with a report open, the Scaffold gets zero insets, so it adds no
    // system-bar padding around the full-screen detail. In every other case it pads for the system
    // bars.
    val insets = if (!isLargeScreen && selected.value != null) {
        WindowInsets(0, 0, 0, 0)
    } else {
        WindowInsets.systemBars
    }

    // Both bars receive the same width flag and selection as the body, so they can follow the same
    // switch between panes.
    Scaffold(
        topBar = {
            ReportsTopBar(isLargeScreen, selected, onBack, uiState, primaryAction, secondaryAction)
        },
        bottomBar = {
            ReportsBottomBar(isLargeScreen, selected, primaryAction)
        },
        contentWindowInsets = insets,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .consumeWindowInsets(padding)
        ) {
            // The header appears only in the narrow list view; it is left out on wide screens and
            // whenever a detail is open on a narrow one.
            if (!isLargeScreen && selected.value == null) {
                ReportsHeader(onBack, uiState.isRefreshing)
            }
            // This refreshing bar sits above both panes and is separate from the isLoading bar
            // inside the list pane, so both bars can show at once.
            if (uiState.isRefreshing) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // A non-null error is shown above the panes; a null error takes no space.
            uiState.error?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error
                )
            }

            Row(modifier = Modifier.fillMaxSize()) {
                // The list pane is always composed on wide screens, but on narrow ones only while
                // nothing is selected, so selecting a report on a phone replaces the list with the
                // detail.
                if (isLargeScreen || selected.value == null) {
                    // Wide screens get a fixed 310dp column with its own background colour; narrow
                    // screens let the list fill the whole row.
                    val paneModifier = if (isLargeScreen) {
                        Modifier
                            .width(310.dp)
                            .fillMaxHeight()
                            .background(MaterialTheme.colorScheme.surfaceContainerLowest, RectangleShape)
                    } else {
                        Modifier.fillMaxSize()
                    }
                    Column(modifier = paneModifier.padding(horizontal = 20.dp)) {
                        if (isLargeScreen) {
                            Text(
                                text = "Deliveries",
                                modifier = Modifier.padding(top = 24.dp),
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleLarge
                            )
                        }

                        // Each keystroke is written straight into searchQuery, and the field reads
                        // its text back from there. The caller's state is therefore the only store
                        // of the query and survives this pane leaving composition.
                        OutlinedTextField(
                            value = searchQuery.value,
                            onValueChange = { searchQuery.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                            placeholder = { SearchPlaceholder(isLargeScreen) },
                            leadingIcon = { SearchIcon() },
                            trailingIcon = { SearchClearButton(searchQuery) },
                            singleLine = true,
                            shape = MaterialTheme.shapes.small,
                        )

                        Row(
                            modifier = Modifier.padding(vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // One boolean drives both chips, so exactly one is selected at a time:
                            // false selects this one and true selects the next. Clicking the chip
                            // that is already selected writes the same value and changes nothing.
                            FilterChip(
                                selected = !secondaryFilterSelected.value,
                                onClick = { secondaryFilterSelected.value = false },
                                label = { PrimaryFilterLabel() }
                            )
                            FilterChip(
                                selected = secondaryFilterSelected.value,
                                onClick = { secondaryFilterSelected.value = true },
                                label = { SecondaryFilterLabel(uiState) }
                            )
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = "RECENT DELIVERIES",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium
                            )
                            // The label picks singular or plural by size: 1 gives "1 report",
                            // while 0 gives "0 reports" and 3 gives "3 reports". It counts the
                            // `reports` list, not uiState.deliveries.
                            Text(
                                text = "${reports.size} ${if (reports.size == 1) "report" else "reports"}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }

                        if (uiState.isLoading) {
                            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                        }

                        // weight(1f) gives the list only the height left over after the rows above
                        // and the wide-screen footer below, so the footer stays on screen however
                        // long the list is.
                        LazyColumn(
                            modifier = Modifier.weight(1f),
                            state = listState,
                            contentPadding = PaddingValues(20.dp),
                        ) {
                            reportItems(uiState, reports, isLargeScreen, selected)
                        }

                        if (isLargeScreen) {
                            // The footer counts uiState.deliveries rather than `reports`, so this
                            // total and the count in the header row can differ.
                            Text(
                                text = "${uiState.deliveries.size} reports available on this device",
                                modifier = Modifier.padding(bottom = 20.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }

                if (isLargeScreen) {
                    // The divider is drawn only between two panes, so it never appears in the
                    // single-pane layout.
                    VerticalDivider()
                }

                // Copying the selection into a local lets it smart-cast to a non-null String. It
                // also hands detailContent the same value that was just tested.
                val value = selected.value
                if (value != null) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        // The width flag is provided through LocalIsLargeScreen, so composables
                        // inside the detail tree can read it without it being passed as a
                        // parameter.
                        CompositionLocalProvider(LocalIsLargeScreen provides isLargeScreen) {
                            detailContent(value, selected)
                        }
                    }
                } else if (isLargeScreen) {
                    // On a wide screen with nothing selected, a centred prompt capped at 400dp
                    // wide fills the detail pane's place. A narrow screen with nothing selected
                    // shows only the list, because this branch needs isLargeScreen.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier
                                .widthIn(max = 400.dp)
                                .padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Text(
                                text = "Select a delivery",
                                style = MaterialTheme.typography.headlineSmall
                            )
                            Text(text = "Choose a report to view its church, contacts, equipment and media.")
                            Text(
                                text = "You can create and complete a report on this device, even offline.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }
    }
}

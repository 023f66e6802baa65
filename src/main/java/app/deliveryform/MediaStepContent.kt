package app.deliveryform

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.delivery.AttachmentDraft

/** The take-photo action of the media header. */
typealias DetailsEditCallback = () -> Unit

/** The choose-file action of the media header. */
typealias MediaEditCallback = () -> Unit

typealias ChurchClickHandler = DetailsEditCallback

/** An action on one file of the delivery (open it, archive it). */
typealias ChurchEditCallback = (AttachmentDraft) -> Unit

/** The category a file was stored under: the part of its name before "__". */
val AttachmentDraft.category: String get() = fileName.substringBefore("__", "")

/**
 * The media step's body: the header card with its category picker, then the files, in one column
 * as a list or in [columns] columns as a grid grouped by category.
 */
@Composable
fun ChurchScreenContent(
    name: String,
    churches: List<AttachmentDraft>,
    groupType: PurchaseCategory,
    onClick: (PurchaseCategory) -> Unit,
    active: Boolean,
    subtitle: String,
    address: String,
    columns: Int,
    onEdit: ChurchClickHandler,
    filterStyle: MediaEditCallback,
    onDelete: ChurchClickHandler,
    onRefresh: (AttachmentDraft) -> Unit,
    itemStyle: ChurchEditCallback,
    modifier: Modifier,
) {
    val categoryMenuOpen = remember { mutableStateOf(false) }
    if (columns > 1) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = ChurchGroupGridContent(
                churches, active, subtitle, address, name, onEdit, onDelete, filterStyle, categoryMenuOpen, groupType, onClick,
                columns, onRefresh, itemStyle,
            ),
        )
    } else {
        LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                ChurchFormItem(active, subtitle, address, name, churches, onEdit, onDelete, filterStyle, categoryMenuOpen, groupType, onClick)
            }
            ChurchItemList(churches, columns, onRefresh, itemStyle)
            item { DeliveryFormButtons.FILES_NOTE() }
            if (churches.isEmpty()) item { DeliveryFormButtons.NO_FILES_MESSAGE() }
        }
    }
}

/** One file: its name, type and upload state; tapping opens it, the menu archives it. */
@Composable
internal fun ChurchGridCard(draft: AttachmentDraft, columns: Int, onRetry: (AttachmentDraft) -> Unit, cardStyle: ChurchEditCallback) {
    val menuOpen = remember { mutableStateOf(false) }
    Card(modifier = Modifier.fillMaxWidth().clickable { cardStyle(draft) }) {
        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    draft.fileName.substringAfter("__", draft.fileName),
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = if (columns > 1) 2 else 1,
                )
                Text(
                    (if (draft.mimeType.startsWith("video")) "Video" else "Photo") + " · " + draft.syncState.name.lowercase(),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Box {
                IconButton(onClick = { menuOpen.value = true }) { ScreenContent.FILE_OPTIONS_BUTTON.invoke(currentComposer, 0) }
                DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    DropdownMenuItem(
                        text = { ScreenContent.ARCHIVE_LABEL.invoke(currentComposer, 0) },
                        onClick = {
                            menuOpen.value = false
                            onRetry(draft)
                        },
                    )
                }
            }
        }
    }
}

/** The heading over one category's files in the grid. */
@Composable
internal fun SectionHeading(category: PurchaseCategory, entries: List<AttachmentDraft>) {
    Text("${category.label} · ${entries.size}", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
}

/** The overflow menu of the media header: recording a video. */
@Composable
internal fun MediaMenuItems(showDetails: Boolean, onEdit: () -> Unit, menuExpanded: MutableState<Boolean>) {
    DropdownMenuItem(
        text = { ScreenContent.RECORD_VIDEO_LABEL.invoke(currentComposer, 0) },
        enabled = !showDetails,
        onClick = {
            menuExpanded.value = false
            onEdit()
        },
    )
}

/** Take a photo and Choose file; both wait while an import runs ([showDetails]). */
@Composable
internal fun DetailsSectionContent(showDetails: Boolean, onDetailsEdit: () -> Unit, onMediaEdit: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onDetailsEdit, enabled = !showDetails, modifier = Modifier.weight(1f), content = DeliveryFormButtons.TAKE_PHOTO_BUTTON)
        OutlinedButton(onClick = onMediaEdit, enabled = !showDetails, modifier = Modifier.weight(1f), content = DeliveryFormButtons.PICK_FILE_BUTTON)
    }
}

/** The chosen category on the category button. */
@Composable
internal fun CategoryButtonLabel(formState: PurchaseCategory) {
    Text(formState.label, modifier = Modifier.padding(end = 8.dp))
    ExpandArrowIcon(true, false)
}

/** One menu entry per category; choosing one closes the menu. */
@Composable
internal fun CategoryMenuItems(onSave: (PurchaseCategory) -> Unit, expandedState: MutableState<Boolean>) {
    PurchaseCategory.values().forEach { category ->
        DropdownMenuItem(
            text = { Text(category.label) },
            onClick = {
                expandedState.value = false
                onSave(category)
            },
        )
    }
}

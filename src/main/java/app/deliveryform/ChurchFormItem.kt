/*
 * Renders one form item: a header with the media title, an attachment count and an overflow menu,
 * then a details section, a category picker, and optional text lines. The two menus hold their
 * open state differently. The overflow menu's flag is remembered inside this composable. The
 * category menu's flag is owned by the caller through expandedState and is passed to
 * CategoryMenuItems along with onSave. showDetails feeds both the overflow items and the details
 * section, and also gates the divider and resource text at the bottom.
 */
package app.deliveryform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deliveryform.PurchaseCategory
import app.deliveryform.PurchaseCategory as LocationState
import app.delivery.AttachmentDraft

@Composable
fun ChurchFormItem(
    showDetails: Boolean,
    detailLineOne: String,
    detailLineTwo: String,
    deliveryMedia: String,
    attachedFiles: List<AttachmentDraft>,
    onEdit: DetailsEditCallback,
    onDetailsEdit: DetailsEditCallback,
    onMediaEdit: MediaEditCallback,
    expandedState: MutableState<Boolean>,
    formState: LocationState,
    onSave: (PurchaseCategory) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Kept here rather than passed in, so each item's overflow menu opens on its own and
        // resets when the item leaves composition.
        val menuExpanded = remember { mutableStateOf(false) }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text column take the leftover width, which keeps the menu button
            // pinned to the right edge.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A blank or whitespace-only value falls back to a fixed label; for example, "  "
                // shows "Delivery media".
                Text(
                    if (deliveryMedia.isBlank()) "Delivery media" else deliveryMedia,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp)
                )
                Text(
                    "${attachedFiles.size} files attached to this report",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Box {
                IconButton(onClick = { menuExpanded.value = true }) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
                // The button only opens the menu and dismissing only closes it; menuExpanded is
                // also handed to MediaMenuItems.
                DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                    MediaMenuItems(showDetails, onEdit, menuExpanded)
                }
            }
        }
        FormSection {
            DetailsSectionContent(showDetails, onDetailsEdit, onMediaEdit)
        }
        Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
            Text("Category", style = MaterialTheme.typography.labelLarge)
            Box {
                // The label is drawn from formState, but opening writes to the caller-owned
                // expandedState, so the caller can also read or reset it.
                OutlinedButton(
                    onClick = { expandedState.value = true },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.onSurface)
                ) {
                    CategoryButtonLabel(formState)
                }
                DropdownMenu(expanded = expandedState.value, onDismissRequest = { expandedState.value = false }) {
                    CategoryMenuItems(onSave, expandedState)
                }
            }
        }
        if (showDetails) {
            HorizontalDivider(Modifier.fillMaxWidth())
            Text(stringResource(2131492951))
        }
        // Each error line appears only when it is not blank, so an empty string adds neither a row
        // nor the Column's spacing.
        if (detailLineOne.isNotBlank()) Text(detailLineOne, color = MaterialTheme.colorScheme.error)
        if (detailLineTwo.isNotBlank()) Text(detailLineTwo, color = MaterialTheme.colorScheme.error)
    }
}

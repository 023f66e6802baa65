package app.deliveryform

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.delivery.AttachmentDraft

fun LazyListScope.ChurchItemList(
    items: List<AttachmentDraft>,
    selectedIndex: Int,
    onRemove: (AttachmentDraft) -> Unit,
    onSelect: ChurchEditCallback,
) {
    // One card per attachment, with the remove and select callbacks.
    items(items) { item ->
        ChurchGridCard(item, selectedIndex, onRemove, onSelect)
    }
}

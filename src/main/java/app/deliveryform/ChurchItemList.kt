package app.deliveryform

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.deliveryform.ChurchFormItem
import app.delivery.AttachmentDraft

fun LazyListScope.ChurchItemList(
    items: List<AttachmentDraft>,
    selectedIndex: Int,
    onRemove: (AttachmentDraft) -> Unit,
    onSelect: ChurchEditCallback,
) {
    // One entry per attachment, with the remove and select callbacks bound to that attachment.
    items(items) { item ->
        ChurchFormItem(item, selectedIndex, { onRemove(item) }, { onSelect(item) })
    }
}

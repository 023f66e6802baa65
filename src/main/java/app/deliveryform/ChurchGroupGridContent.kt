/*
 * Fills a lazy grid from a list of attachment drafts in a fixed order: a summary item, then the
 * drafts grouped by PurchaseCategory with a heading before each group, then a note row, then an
 * empty-state message when there are no drafts. Sections follow the order of
 * PurchaseCategory.values(), not the order of the input list. Span lambdas come from ValueMapper
 * constants, cast to the grid's span type by asSpan.
 */
package app.deliveryform

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import app.delivery.AttachmentDraft
import java.util.Locale

/**
 * Adds the grid header, one section per purchase category that has entries, a trailing row and,
 * when there are no entries at all, an empty-state row to the LazyVerticalGrid.
 */
internal class ChurchGroupGridContent(
    private val churches: List<AttachmentDraft>,
    private val searchActive: Boolean,
    private val query: String,
    private val region: String,
    private val country: String,
    private val onChurchClick: ChurchClickHandler,
    private val onEditClick: ChurchClickHandler,
    private val selectedState: MediaEditCallback,
    private val lazyState: MutableState<Boolean>,
    private val groupType: PurchaseCategory,
    private val onSelect: (PurchaseCategory) -> Unit,
    private val columns: Int,
    private val onRetry: (AttachmentDraft) -> Unit,
    private val cardStyle: ChurchEditCallback,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // This item has no key, so Compose tracks it by position. It receives all drafts and every
        // callback and is added even when the list is empty.
        scope.item(span = ValueMapper.GRID_SPAN_PRIMARY.asSpan()) {
            ChurchFormItem(
                showDetails = searchActive,
                detailLineOne = query,
                detailLineTwo = region,
                deliveryMedia = country,
                attachedFiles = churches,
                onEdit = onChurchClick,
                onDetailsEdit = onEditClick,
                onMediaEdit = selectedState,
                expandedState = lazyState,
                formState = groupType,
                onSave = onSelect,
            )
        }

        // Every draft is matched again for each category. Because the fallback always yields a
        // category, each draft lands in exactly one section. For example, " __Shipping__ " becomes
        // "shipping" before it is compared with the keys.
        PurchaseCategory.values().forEach { category ->
            // Entries whose category key is unknown fall back to PURCHASE_RECEIPTS.
            val list = churches.filter { church ->
                val key = church.category.replace("__", "").trim().lowercase(Locale.US)
                (PurchaseCategory.values().firstOrNull { it.key == key } ?: PurchaseCategory.PURCHASE_RECEIPTS) == category
            }
            // A category that has no drafts adds neither a heading nor any items.
            if (list.isNotEmpty()) {
                // The key stays the same for each category, so Compose keeps the heading's item
                // state when sections above it appear or disappear.
                scope.item(key = "group-${category.name}", span = ValueMapper.GRID_SPAN_SECONDARY.asSpan()) {
                    SectionHeading(category = category, entries = list)
                }
                // localId must be unique across all drafts, because lazy grids reject duplicate
                // keys. Each draft appears in only one section, so its id is used once.
                scope.items(list, key = { it.localId }) { draft ->
                    ChurchGridCard(draft = draft, columns = columns, onRetry = onRetry, cardStyle = cardStyle)
                }
            }
        }
        // The note row is always added after the last section.
        scope.item(span = ValueMapper.GRID_SPAN_TERTIARY.asSpan()) { DeliveryFormButtons.FILES_NOTE() }
        // Only an empty input list shows this message. The summary item and the note row are still
        // added above it.
        if (churches.isEmpty()) scope.item(span = ValueMapper.GRID_SPAN_QUATERNARY.asSpan()) { DeliveryFormButtons.NO_FILES_MESSAGE() }
    }
}

/** A span lambda of ValueMapper as the grid takes it. */
@Suppress("UNCHECKED_CAST")
private fun ValueMapper.asSpan(): LazyGridItemSpanScope.() -> GridItemSpan = this as LazyGridItemSpanScope.() -> GridItemSpan

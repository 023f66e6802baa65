package app.deliveryform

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
        scope.item(span = ChurchGroupGridContentKeys.headerSpan) {
            ChurchFormItem(
                searchActive = searchActive,
                query = query,
                region = region,
                country = country,
                entries = churches,
                onChurchClick = onChurchClick,
                onEditClick = onEditClick,
                selectedState = selectedState,
                lazyState = lazyState,
                groupType = groupType,
                onSelect = onSelect,
            )
        }

        // Sections follow the declaration order of PurchaseCategory, and a category with no
        // matching entries gets neither a heading nor cards.
        PurchaseCategory.values().forEach { category ->
            // Entries whose category key is unknown fall back to PURCHASE_RECEIPTS.
            val list = churches.filter { church ->
                val key = church.category.replace("__", "").trim().lowercase(Locale.US)
                (PurchaseCategory.values().firstOrNull { it.key == key } ?: PurchaseCategory.PURCHASE_RECEIPTS) == category
            }
            if (list.isNotEmpty()) {
                // Each draft maps to exactly one category, so its id key appears once in the grid;
                // ids must still be unique across all drafts.
                scope.item(key = "group-${category.name}", span = ChurchGroupGridContentKeys.groupSpan) {
                    SectionHeading(category = category, entries = list)
                }
                scope.items(list, key = { it.id }) { draft ->
                    ChurchGridCard(draft = draft, columns = columns, onRetry = onRetry, cardStyle = cardStyle)
                }
            }
        }
        scope.item(span = ChurchGroupGridContentKeys.footerSpan, content = ChurchGridSingletons.footer)
        // Added after the footer, so the empty state renders below it.
        if (churches.isEmpty()) scope.item(span = ChurchGroupGridContentKeys.emptySpan, content = ChurchGridSingletons.emptyState)
    }
}

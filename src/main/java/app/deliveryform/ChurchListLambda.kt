/*
 * Builds a lazy list of sync-status choices, filtered by the current search text. Each row is
 * rendered by ListItemContent, which also gets the selected-church state.
 */
package app.deliveryform

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.syncstatus.SyncStatusUiState

@Suppress("UNCHECKED_CAST")
internal class ChurchListLambda(
    private val mode: MutableState<*>,
    private val searchQuery: MutableState<*>,
    private val selectedChurch: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The unchecked casts throw ClassCastException if the states hold other types.
        var entries = (mode.value as SyncStatusUiState).choices
        val search = searchQuery.value as String
        // A whitespace-only query shows every entry; otherwise a case-insensitive substring match
        // on name, city or district keeps it.
        if (search.isNotBlank()) {
            entries = entries.filter {
                listOf(it.name, it.city, it.district).any { value -> value.contains(search, ignoreCase = true) }
            }
        }
        // Copying into an ArrayList gives the index-based key lambda and item lambda the same list
        // to index.
        val churches = ArrayList(entries)
        scope.items(churches.size, key = ItemFieldSelector(churches, 0) as (Int) -> Any) { index ->
            ListItemContent(2, churches, selectedChurch)(this, index)
        }
    }
}

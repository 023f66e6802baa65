package app.deliveryform

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.syncstatus.SyncStatusUiState

internal class ChurchListLambda(
    private val mode: MutableState<SyncStatusUiState>,
    private val searchQuery: MutableState<String>,
    private val searchActive: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reading both state values here makes the list rebuild when the mode or the query
        // changes.
        var entries = mode.value.entries
        val search = searchQuery.value
        // A whitespace-only query shows every entry; otherwise a case-insensitive substring match
        // on name, city or district keeps it.
        if (search.isNotBlank()) {
            entries = entries.filter {
                listOf(it.name, it.city, it.district).any { value -> value.contains(search, ignoreCase = true) }
            }
        }
        scope.items(entries, key = { it.id }) { church ->
            ChurchListItem(church = church, searchActive = searchActive)
        }
    }
}

/*
 * Composes one list item or navigation destination, choosing by kind how source, owner and item
 * are cast. Kind 0 draws a clickable string row, 1 a conflict summary, 2 a church row with a radio
 * button, and any other kind a navigation back-stack entry. In the first three kinds, item is an
 * index into source. The casts are unchecked, so a wrong pairing of kind and arguments fails only
 * when invoked.
 */
package app.deliveryform

import G.S0_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.delivery.Church
import androidx.compose.material3.RadioButton
import app.syncstatus.ConflictSummaryContent
import app.syncstatus.SyncSummaryContent
import app.syncstatus.ValueSetter
import app.syncstatus.ConflictRecord
import app.ui.ContentBlock
import app.ui.sync.DispatchLambda
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel

class ListItemContent(
    private val kind: Int,
    private val source: Any?,
    private val owner: Any?
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, item: Any) {
        when (kind) {
            0 -> {
                val text = (source as List<String>)[item as Int]
                val currentOwner = owner as (String) -> Unit
                // The click lambda is remembered per owner and text, so recomposition reuses the
                // same handler for an unchanged row.
                val onClick = remember(currentOwner, text) { { currentOwner(text) } }

                Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp))
            }
            1 -> {
                val record = (source as List<ConflictRecord>)[item as Int]
                val currentOwner = owner as SyncStatusViewModel

                ConflictSummaryContent(
                    record,
                    DispatchLambda(currentOwner, 12, record))
            }
            2 -> {
                val church = (source as ArrayList<Church>)[item as Int]
                val currentOwner = owner as MutableState<Church?>
                // Clicking stores this church in owner, and the radio button is selected while
                // owner's value equals this church.
                val onClick = remember(church) { ValueSetter(church, currentOwner as MutableState<Church>) }

                val modifier = Modifier.clickable(onClick = onClick)

                S0_2.a(
                    { SyncSummaryContent(church, 0)() },
                    modifier,
                    { SyncSummaryContent(church, 1)() },
                    { RadioButton(currentOwner.value == church, onClick) },
                    null, 0f, 0f)
            }
            else -> {
                val contentScope = scope as AnimatedContentScope
                val entry = item as NavBackStackEntry

                // The newest visible entry equal to the one being shown.
                val visibleEntries = (owner as State<List<NavBackStackEntry>>).value
                // If no visible entry matches, nothing is composed for this item.
                val backStackEntry = visibleEntries.lastOrNull { entry == it }
                // LocalOwnersProvider exposes the entry's lifecycle, view-model store and saved
                // state to the content, with saveable state kept in the given holder.
                backStackEntry?.LocalOwnersProvider(source as SaveableStateHolder) {
                    ContentBlock(backStackEntry, 24, contentScope)()
                }
            }
        }
    }
}

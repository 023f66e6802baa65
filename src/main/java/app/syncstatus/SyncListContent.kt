/*
 * Builds the sync status list from one snapshot of uiState taken per call, passing keyed entries
 * to the scope in a fixed order: status, an optional error, the queue, then the conflicts. Both
 * empty-case messages come from ButtonTextContent constants, and each conflict row is drawn by
 * ListItemContent kind 1.
 */
package app.syncstatus

import I.composeWith
import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import app.deliveryform.ItemFieldSelector
import app.deliveryform.ListItemContent
import app.ui.lambdas.ScreenContent
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import androidx.compose.runtime.Composer

/**
 * The sync status list: the summary card, the last error, the queue of pending records and files
 * (or the all-sent message), then the server conflicts under their refresh row. The four holders
 * are the church dialog's (see ContentLambda variant 2).
 */
class SyncListContent(
    private val viewModel: SyncStatusViewModel?,
    private val uiState: MutableState<Any?>?,
    private val context: Context?,
    private val resolvingState: MutableState<Any?>?,
    private val selectedChurchState: MutableState<Any?>?,
    private val newNameState: MutableState<Any?>?,
    private val queryState: MutableState<Any?>?,
) : (u.g_2) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: u.g_2) {
        // A null view model, or a state value that is not a SyncStatusUiState, fails here with
        // NullPointerException or ClassCastException.
        val model = viewModel!!
        val state = uiState!!.value as SyncStatusUiState
        u.g_2.q(scope, "status", SyncStatusCard(model, uiState as MutableState<SyncStatusUiState>, 1), 0)
        // Copied to a local so the lambda below captures a fixed non-null string.
        val error = state.error
        if (error != null) {
            u.g_2.q(scope, "error", { _: Any?, composer: Any?, _: Any? ->
                composeWith(composer as Composer) { Text(error, color = MaterialTheme.colorScheme.error) }
            }, 0)
        }
        // An empty queue shows the all-sent message instead of any rows.
        if (state.pending.isEmpty()) {
            u.g_2.q(scope, "all-sent", ButtonTextContent.ALL_SENT_MESSAGE, 0)
        } else {
            // These force-unwraps run only when the queue is not empty, so the holders may be null
            // while nothing is pending.
            scope.r(
                state.pending.size, ItemFieldSelector(state.pending, 10), u.n_2.k,
                ItemListContent(state.pending, context!!, model, resolvingState!!, selectedChurchState!!, newNameState!!, queryState!!),
            )
        }
        u.g_2.q(scope, "conflicts", ScreenContent(13, model), 0)
        if (state.conflicts.isEmpty()) {
            u.g_2.q(scope, "no-conflicts", ButtonTextContent.NO_CONFLICTS_MESSAGE, 0)
        } else {
            scope.r(state.conflicts.size, ItemFieldSelector(state.conflicts, 8), u.n_2.k) { itemScope: Any?, index: Any?, composer: Any?, _: Any? ->
                composeWith(composer as Composer) { ListItemContent(1, state.conflicts, model)(itemScope!!, index!!) }
            }
        }
    }
}

package app.syncstatus

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import java.util.concurrent.CancellationException

/**
 * Sends the values chosen for [conflict] (field name to "current" or "proposed") to the server at
 * the conflict's revision, then loads the server conflicts again.
 */
class ResolveConflictBlock(
    private val viewModel: SyncStatusViewModel,
    private val conflict: ConflictRecord,
    private val choices: Map<*, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Without a sync policy nothing can be sent, as when loading conflicts.
            val policy = viewModel.syncPolicy ?: return
            val body = JsonObject()
            choices.forEach { (field, choice) -> body.addProperty(field as String, choice as String) }
            policy.resolveConflict(conflict.id, conflict.revision, body)
            FetchServerConflictsJob(viewModel)()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            viewModel.state.value = viewModel.state.value.copy(error = exception.message)
        }
    }
}

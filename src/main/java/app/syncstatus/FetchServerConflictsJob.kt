/*
 * Fetches the server's conflicts through syncPolicy and maps each JSON element into a
 * ConflictRecord, replacing the conflicts list in the state. A null policy or a null result leaves
 * the state untouched. Any failure other than cancellation, including a missing or mistyped field,
 * sets error instead.
 */
package app.syncstatus

import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import java.util.concurrent.CancellationException

class FetchServerConflictsJob(private val viewModel: SyncStatusViewModel) {
    suspend operator fun invoke() {
        try {
            val array = viewModel.syncPolicy?.fetchServerConflicts() ?: return
            viewModel.state.value = viewModel.state.value.copy(
                conflicts = array.map { ele ->
                    val current = ele.asJsonObject.getAsJsonObject("current")
                    val proposed = ele.asJsonObject.getAsJsonObject("proposed")
                    // As read here, name takes record_type and recordTypeId takes record_id.
                    // toString gives JSON text, so removeSurrounding strips one pair of quotes
                    // from string values, while numbers and objects keep their JSON form. Proposed
                    // values come from the whole proposed object, and server values come from
                    // current.data.
                    ConflictRecord(
                        id = ele.asJsonObject.get("id").asLong,
                        name = ele.asJsonObject.get("record_type").asString,
                        recordTypeId = ele.asJsonObject.get("record_id").asLong,
                        revision = current.get("revision").asLong,
                        proposedValues = proposed.entrySet().
                                associate { (key, value) -> key to value.toString().removeSurrounding("\"") },
                        serverValues = current.getAsJsonObject("data").entrySet()
                            .associate { (key, value) -> key to value.toString().removeSurrounding("\"") },
                        conflict = ele.asJsonObject.getAsJsonArray("fields").
                                map { style -> style.asString }.toSet()
                    )
                }
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            viewModel.state.value = viewModel.state.value.copy(error = exception.message ?:
            "Server conflicts unavailable offline")
        }
    }
}

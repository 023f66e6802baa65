/*
 * Reads the draft stored under "editor-" plus metadataKey, the same key that saveEditorMetadata
 * writes, and puts it into the field state only if nothing newer exists.
 */
package app.sync3

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel
import androidx.compose.runtime.MutableState

class DraftRestorer(
    private val viewModel: EditorDraftViewModel,
    private val metadataKey: String,
    private val changed: Ref.BooleanRef,
    private val key: String,
    private val value: MutableState<String>
) {
    /** Restores unfinished input unless the field was already edited or has a saved value. */
    suspend fun restore() {
        try {
            val draft = viewModel.store.database.outboxDao().metadata("editor-$metadataKey")
            // All three conditions must hold: no edit yet, no savedState entry for key, and a
            // stored draft. If the draft is null, the field keeps its current text.
            if (!changed.element && viewModel.savedState.get<String>(key) == null && draft != null) {
                value.value = draft
            }
        } catch (cause: CancellationException) {
            // Cancellation propagates so that the caller's scope can stop.
            throw cause
        } catch (cause: Exception) {
            // On a read failure the field keeps its value, and only the message is shown.
            viewModel.draftState.value = "Could not restore unfinished input from local storage."
        }
    }
}

/*
 * Wraps a Compose string state so that each write flags the field as edited, copies the text into
 * the view model's savedState under key, and launches a coroutine that stores it as editor
 * metadata. The store call runs under the view model's draftCache lock, and its outcome sets
 * draftState to null or to an error message.
 */
package app.sync3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel

/** Field state that marks edits and stores unfinished input locally on every change. */
class DraftBoundState(
    private val delegate: MutableState<String>,
    private val changed: Ref.BooleanRef,
    private val viewModel: EditorDraftViewModel,
    private val key: String,
    private val metadataKey: String
) : MutableState<String> {
    override var value: String
        get() = delegate.value
        set(value) {
            // The flag is set before the write so that DraftRestorer, which checks it, never
            // overwrites text the user has typed.
            changed.element = true
            delegate.value = value
            // A non-null savedState entry under key also makes DraftRestorer skip the stored
            // draft.
            viewModel.savedState[key] = value
            viewModel.viewModelScope.launch {
                try {
                    // Each keystroke launches its own save, and the lock keeps those saves from
                    // overlapping.
                    viewModel.draftCache.withLock {
                        viewModel.store.saveEditorMetadata(metadataKey, value)
                        // Null clears an error left by an earlier failed save.
                        viewModel.draftState.value = null
                    }
                } catch (cause: CancellationException) {
                    // Cancellation is rethrown so that a cancelled scope ends the coroutine
                    // instead of showing the storage error.
                    throw cause
                } catch (cause: Exception) {
                    viewModel.draftState.value = "Could not save unfinished input locally. Keep this form open and free some storage."
                }
            }
        }

    override fun component1(): String = value

    /**
     * The setter goes through value, so writes made through the destructured setter are also
     * flagged and stored.
     */
    override fun component2(): (String) -> Unit = { value = it }
}

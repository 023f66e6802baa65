package sk.telmevex.deliverytracker.ui.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.sync3.DraftBoundState
import app.sync3.SyncMetadataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

class EditorDraftViewModel(
    val savedState: SavedStateHandle,
    val store: SyncMetadataRepository
) : ViewModel() {
    /**
     * One field state per draft key, in insertion order.
     */
    val drafts = LinkedHashMap<String, DraftBoundState>()
    val draftCache = Mutex()

    /**
     * The last local save or restore error; null when there is none.
     */
    val draftState = MutableStateFlow<String?>(null)
}

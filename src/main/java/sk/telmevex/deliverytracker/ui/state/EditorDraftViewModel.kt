package sk.telmevex.deliverytracker.ui.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.sync3.DraftBoundState as DeliveryDraft
import app.sync3.SyncMetadataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

class EditorDraftViewModel(
    val savedState: SavedStateHandle,
    val store: SyncMetadataRepository
) : ViewModel() {
    /**
     * Keeps insertion order, and values may be null.
     */
    val drafts = LinkedHashMap<String, DeliveryDraft?>()
    val draftCache = Mutex()

    /**
     * The message of the last failed local save or restore; null until one fails and again after a
     * save succeeds.
     */
    val draftState = MutableStateFlow<String?>(null)
}

package sk.telmevex.deliverytracker.ui.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.sync3.SyncMetadataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

class EditorDraftViewModel(
    private val savedState: SavedStateHandle,
    private val store: SyncMetadataRepository
) : ViewModel() {
    /**
     * Keeps insertion order, and values may be null.
     */
    private val drafts = LinkedHashMap<String, DeliveryDraft?>()
    private val draftCache = Mutex()

    /**
     * Starts as null until a draft is set.
     */
    val draftState = MutableStateFlow<DeliveryDraft?>(null)
}

/*
 * Records one field choice for a conflict. invoke takes a copy of selections, sets fieldPath in it
 * to "current" for indexes 0 and 1 or to "proposed" for any other index, and writes the joined
 * text to selectionState. selections itself is never changed, so each run starts from the map
 * given at construction, not from the output of earlier runs. Apart from the value, the branches
 * differ only in which EntryToString constant they pass.
 */
package app.syncstatus

import androidx.compose.runtime.MutableState
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

/**
 * Marks [fieldPath] as "current" (index 0 and 1) or "proposed" (other indexes) and stores all
 * selections as a `key=value|key=value` string in [selectionState].
 */
class SelectionUpdater(
    @JvmField val selections: LinkedHashMap<String, String>,
    @JvmField val fieldPath: String,
    @JvmField val selectionState: MutableState<String>,
    @JvmField val index: Int,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                // An empty map yields a one-entry map, so the result is just fieldPath=current.
                val updated: Map<String, String> = if (selections.isEmpty()) {
                    Collections.singletonMap(fieldPath, "current")
                } else {
                    // The copy keeps insertion order: an existing fieldPath stays in place with
                    // its new value, and a new one goes last. For example, {a=proposed, b=current}
                    // with fieldPath a gives a=current|b=current.
                    val copy = LinkedHashMap(selections)
                    copy[fieldPath] = "current"
                    copy
                }
                // Entries are joined with | in map order, with no prefix or suffix.
                selectionState.value = updated.entries.joinToString("|", transform = EntryToString.CURRENT_PRIMARY)
            }
            1 -> {
                val updated: Map<String, String> = if (selections.isEmpty()) {
                    Collections.singletonMap(fieldPath, "current")
                } else {
                    val copy = LinkedHashMap(selections)
                    copy[fieldPath] = "current"
                    copy
                }
                selectionState.value = updated.entries.joinToString("|", transform = EntryToString.CURRENT_SECONDARY)
            }
            2 -> {
                val updated: Map<String, String> = if (selections.isEmpty()) {
                    Collections.singletonMap(fieldPath, "proposed")
                } else {
                    val copy = LinkedHashMap(selections)
                    copy[fieldPath] = "proposed"
                    copy
                }
                selectionState.value = updated.entries.joinToString("|", transform = EntryToString.PROPOSED_PRIMARY)
            }
            else -> {
                val updated: Map<String, String> = if (selections.isEmpty()) {
                    Collections.singletonMap(fieldPath, "proposed")
                } else {
                    val copy = LinkedHashMap(selections)
                    copy[fieldPath] = "proposed"
                    copy
                }
                selectionState.value = updated.entries.joinToString("|", transform = EntryToString.PROPOSED_SECONDARY)
            }
        }
    }
}

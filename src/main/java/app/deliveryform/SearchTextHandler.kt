/*
 * A text callback that stores the new text in mode, then clears the search query and turns search
 * off.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState

internal class SearchTextHandler(
    private val mode: MutableState<String>,
    private val searchQuery: MutableState<String>,
    private val searchActive: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        mode.value = text
        searchQuery.value = ""
        searchActive.value = false
    }
}

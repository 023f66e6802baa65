package app.focus

import androidx.compose.ui.focus.FocusState

/** Follows one field's focus and runs [onFocusLost] when focus leaves the field. */
class FieldFocusTracker(private val onFocusLost: () -> Unit) {
    private var focused = false

    fun onFocusChanged(state: FocusState) {
        // Only a change from focused to not focused counts; the first report while unfocused does not.
        if (focused && !state.isFocused) onFocusLost()
        focused = state.isFocused
    }
}

/*
 * Keeps the last UiState and calls onChange only when an incoming state is not equal to it.
 */
package app.observe

import app.util.ValueBase

internal class StateBinding(
    var onChange: (UiState) -> Unit,
) : ValueBase(), AttachmentRemoteIdDeleteTask {
    var state: UiState? = null

    override fun onStateChanged(state: UiState) {
        if (this.state != state) {
            this.state = state
            onChange(state)
        }
    }
}

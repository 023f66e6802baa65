/*
 * A callback that, when invoked, stores the given church in the Compose state.
 */
package app.syncstatus

import androidx.compose.runtime.MutableState
import app.delivery.Church

class ValueSetter(private val value: Church, private val state: MutableState<Church>) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}

/*
 * Key input node that wraps each Android KeyEvent in a Compose KeyEvent and passes it to v from M
 * or to w from p, returning false when that callback is unset.
 */
package h0

import android.view.KeyEvent
import androidx.compose.ui.Modifier

class e_2 : Modifier.Node(), d_2 {
    var v: ((androidx.compose.ui.input.key.KeyEvent) -> Boolean)? = null
    var w: ((androidx.compose.ui.input.key.KeyEvent) -> Boolean)? = null

    override fun M(event: KeyEvent): Boolean {
        return v?.invoke(androidx.compose.ui.input.key.KeyEvent(event)) ?: false
    }

    override fun p(event: KeyEvent): Boolean {
        return w?.invoke(androidx.compose.ui.input.key.KeyEvent(event)) ?: false
    }
}

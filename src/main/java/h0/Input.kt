@file:Suppress("UNCHECKED_CAST")

package h0

import I.composeWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

/** The Android KeyEvent of a key event. */
val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent

/** A modifier node that takes key events, as their Android KeyEvents: [M] after, [p] before its children. */
interface d_2 : KeyInputModifierNode {
    fun M(event: android.view.KeyEvent): Boolean

    fun p(event: android.view.KeyEvent): Boolean

    override fun onKeyEvent(event: KeyEvent): Boolean = M(event.nativeKeyEvent)

    override fun onPreKeyEvent(event: KeyEvent): Boolean = p(event.nativeKeyEvent)
}

object c_2 {
    /** The KeyEventType of [event]: 2 key down, 1 key up, 0 unknown. */
    @JvmStatic
    fun G(event: android.view.KeyEvent): Int = when (event.action) {
        android.view.KeyEvent.ACTION_DOWN -> 2
        android.view.KeyEvent.ACTION_UP -> 1
        else -> 0
    }

    /** rememberSaveable(*inputs, saver, init); bit 1 of [default] leaves the saver out. */
    @JvmStatic
    fun R(inputs: Array<out Any?>, saver: Saver<*, *>?, init: Function0<*>, composer: Composer, changed: Int, default: Int): Any? =
        composeWith(composer) {
            rememberSaveable<Any>(
                *inputs,
                saver = if (default and 2 != 0) autoSaver() else saver as Saver<Any, out Any>,
                init = init as () -> Any,
            )
        }

    /** Icons.Filled.Add */
    @JvmStatic
    fun w(): ImageVector = Icons.Filled.Add

    /** Icons.Filled.Close */
    @JvmStatic
    fun x(): ImageVector = Icons.Filled.Close

    /** Icons.Filled.Refresh */
    @JvmStatic
    fun B(): ImageVector = Icons.Filled.Refresh
}

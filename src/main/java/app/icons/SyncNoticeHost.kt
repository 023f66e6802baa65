/*
 * Calls SyncLayouts.syncIndicator again with the captured count. The incoming integer is cast but
 * ignored, and changed is ORed with 1, so 6 becomes 7 before I.d_2.Z.
 */
package app.icons

import app.ui.SyncLayouts
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/** Recomposes [SyncLayouts.syncIndicator] with the captured value. */
class SyncIndicatorRestart(
    val count: Int,
    val changed: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val flags = I.d_2.Z(changed or 1)
        SyncLayouts.syncIndicator(count, composer, flags)
        return Unit
    }
}

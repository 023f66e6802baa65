/*
 * Calls SyncLayouts.syncScaffold again with every captured argument in the same order. The
 * incoming integer is cast but unused, changed is ORed with 1 before I.d_2.Z, and defaults is
 * passed through untouched.
 */
package app.icons

import app.ui.SyncLayouts
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/** Recomposes [SyncLayouts.syncScaffold] with the captured arguments. */
class SyncScaffoldRestart(
    val modifier: U.k_2,
    val topBar: Q.a_2,
    val bottomBar: Q.a_2,
    val actionButton: Q.a_2,
    val spacing: Float,
    val containerColor: Long,
    val content: Q.a_2,
    val changed: Int,
    val defaults: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val flags = I.d_2.Z(changed or 1)
        SyncLayouts.syncScaffold(modifier, topBar, bottomBar, actionButton, spacing, containerColor, content, composer, flags, defaults)
        return Unit
    }
}

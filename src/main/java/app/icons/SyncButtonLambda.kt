/*
 * Supplies the contents of the sync button rows as reusable three-argument lambdas. A single class
 * branches on index, and the companion holds six shared instances. Each branch casts its arguments
 * to a Y_2 receiver, a Composer and an integer flag word, so an argument of the wrong type throws
 * ClassCastException. When the masked flags and composer.E() allow it, a branch calls composer.S()
 * and emits nothing. Otherwise it passes a label, and in one case also an icon and a spacer, to
 * the row.
 */
package app.icons

import G.G2_2
import G.I0_2
import kotlin.jvm.internal.Lambda
import t.Y_2
import t.a0_2
import I.E
import I.S
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Row contents of the sync buttons, chosen by [index]. */
class SyncButtonLambda(arity: Int, val index: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            // Index 0 never emits anything: it only runs the skip check and returns Unit.
            0 -> {
                p1 as Y_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip when the inputs are unchanged
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                }
                return Unit
            }
            1 -> {
                p1 as Y_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    // The label string is the only argument that changes between branches; the
                    // trailing numbers are the same in every G2_2.b call here.
                    G2_2.b(
                        "View upload queue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070
                    )
                }
                return Unit
            }
            2 -> {
                p1 as Y_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    // Emits three things in order: the h0.c_2.B() icon with a 20f modifier, then
                    // an a0_2.d call with an 8f modifier, then the label.
                    val icon = h0.c_2.B()
                    val modifier = Modifier
                    I0_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(modifier, 20f), 0L, composer, 432, 8)
                    a0_2.d(composer, androidx.compose.foundation.layout.c_2.m(modifier, 8f))
                    G2_2.b("Sync now", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            3 -> {
                p1 as Y_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b("Queue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            4 -> {
                p1 as Y_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b("Sync now", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            else -> {
                // Any index other than 0 to 4, including 5 and negative values, lands here and
                // shows the same Queue label as index 3.
                p1 as Y_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b("Queue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }
        }
    }

    /**
     * Instances are built once with arity 3, which matches invoke's three parameters; QUEUE_LABEL
     * and SECOND_QUEUE_LABEL emit identical content.
     */
    companion object {
        @JvmField
        val EMPTY_ROW = SyncButtonLambda(3, 0)

        @JvmField
        val VIEW_UPLOAD_QUEUE_LABEL = SyncButtonLambda(3, 1)

        @JvmField
        val SYNC_NOW_WITH_ICON = SyncButtonLambda(3, 2)

        @JvmField
        val QUEUE_LABEL = SyncButtonLambda(3, 3)

        @JvmField
        val SYNC_NOW_LABEL = SyncButtonLambda(3, 4)

        @JvmField
        val SECOND_QUEUE_LABEL = SyncButtonLambda(3, 5)
    }
}

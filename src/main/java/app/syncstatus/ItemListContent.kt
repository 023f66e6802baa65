/*
 * Draws row itemIndex of a lazy list: invoke takes entries[itemIndex] and hands it, with context,
 * viewModel and the four states, to a QueueItemContent wrapped by Q.b_2.c and passed to k0_2.b.
 * The states come from the caller and are passed on as they are, so every row shares the same
 * selected church, resolve result, church name and rename result.
 */
package app.syncstatus

import G.k0_2
import androidx.compose.runtime.MutableState
import android.content.Context
import app.delivery2.ContentLambda as QueueItemContent
import app.sync.SyncEntry
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import kotlin.jvm.internal.Lambda
import I.E
import I.S
import I.X
import I.d
import I.f
import I.q
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Draws one entry of the sync queue list inside a card. */
class ItemListContent(
    @JvmField val entries: List<SyncEntry>,
    @JvmField val context: Context,
    @JvmField val viewModel: SyncStatusViewModel,
    @JvmField val selectedChurchState: MutableState<*>,
    @JvmField val resolveResultState: MutableState<*>,
    @JvmField val churchNameState: MutableState<*>,
    @JvmField val renameResultState: MutableState<*>,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, itemIndex: Int, composer: Composer, changed: Int) {
        // When bits 0xe of changed are zero, composer.f(itemScope) chooses 4 or 2, and that value
        // is ORed into changed.
        val dirty = if ((changed and 0xe) == 0) {
            (if (composer.f(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Likewise, when bits 0x70 are zero, composer.d(itemIndex) adds 32 or 16.
        val dirtyWithIndex = if ((changed and 0x70) == 0) dirty or (if (composer.d(itemIndex)) 32 else 16) else dirty
        // Masking with 0x2db and comparing to 146 (0x92 = 0x80|0x10|0x02) holds only when 2 and 16
        // were chosen, 0x80 came in from changed, and bits 0x200, 0x40, 0x08 and 0x01 are clear.
        // For example, changed 0x80 with both calls false gives 146 and passes.
        if ((dirtyWithIndex and 0x2db) == 146 && composer.E()) {
            composer.S()
        } else {
            // An itemIndex outside entries throws IndexOutOfBoundsException.
            val entry = entries[itemIndex]
            composer.X(995261074)
            val fillModifier = androidx.compose.foundation.layout.c_2.a
            k0_2.b(
                fillModifier, null, null, null,
                Q.b_2.c(
                    1676481414, composer,
                    QueueItemContent(
                        entry, context, viewModel, selectedChurchState, resolveResultState, churchNameState,
                        renameResultState as MutableState<Any?>, 2,
                    ),
                ),
                composer, 196614, 30,
            )
            composer.q(false)
        }
    }
}

/*
 * Shows the sync summary: a headline taken from syncStatus or the pending count, a fixed note that
 * files stay on the device, the last sync time, and a Sync now button bound to
 * viewModel.triggerSync. Any index other than 0 builds the outer call and creates an index-0
 * instance with the same viewModel and uiState for the body, as ResultBarContent does. The body
 * reads uiState.value each time it runs rather than keeping an earlier value.
 */
package app.syncstatus

import A.G_2
import G.G2_2
import G.J2_2
import I.B0_2
import androidx.compose.runtime.MutableState
import m0.X_2
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import java.text.DateFormat
import java.util.Date
import kotlin.jvm.internal.Lambda
import G.h
import I.E
import I.N
import I.O
import I.P
import I.S
import I.Y
import I.b0
import I.k
import I.k0
import I.l
import I.m
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Summary card of the sync state: index 0 draws the card body, other indexes the card around it. */
class SyncStatusCard(
    @JvmField val viewModel: SyncStatusViewModel,
    @JvmField val uiState: MutableState<SyncStatusUiState>,
    @JvmField val index: Int,
) : Lambda<Unit>(3), (Any?, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.g(Modifier, 16f)
                    val arrangement = t.k_2.g(8f)
                    composer.Y(-483455358)
                    val measurePolicy = t.t_2.a(arrangement, Alignment.Start, composer)
                    composer.Y(-1323940314)
                    // compositeKeyHash and localMap are read before composer.b0(), and the hash is
                    // compared again after the node step below.
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val content = X_2.h(modifier)
                    composer.b0()
                    // composer.O picks composer.l(nodeFactory) over composer.k0(). The same flag
                    // later forces G_2.s even when composer.N() equals compositeKeyHash.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, measurePolicy, o0.k_2.f)
                    I.d_2.V(composer, localMap, o0.k_2.e)
                    val setKeyHash = o0.k_2.g
                    if (composer.O || composer.N() != compositeKeyHash) {
                        G_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    // This runs only after the measure policy, locals and key hash are set above.
                    // The card's lines follow it, and n.c_2.j closes the sequence.
                    n.c_2.f(0, content, B0_2(composer), composer, 2058660585)
                    val state = uiState
                    val syncStatus = state.value.syncStatus
                    // A null syncStatus, or one that is not syncing, shows the count: with 3
                    // pending entries the text is "3 pending records and files". This is the only
                    // line styled with the h property of the composer's Typography.
                    G2_2.b(
                        if (syncStatus != null && syncStatus.isSyncing) "Syncing over the available connection"
                        else "${state.value.pending.size} pending records and files",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(J2_2.a) as Typography).h, composer,
                        0, 0, 65534,
                    )
                    G2_2.b(
                        "Original files and unsent changes stay on this device.", null, 0L, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 6, 0, 131070,
                    )
                    val lastStatus = state.value.syncStatus
                    // lastSyncTime is read as milliseconds since the epoch and formatted in the
                    // default locale and time zone. A missing status or time shows "Never".
                    val lastSync: String? = lastStatus?.lastSyncTime?.let {
                        DateFormat.getDateTimeInstance().format(Date(it))
                    }
                    G2_2.b(
                        "Last sync: " + (lastSync ?: "Never"), null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070,
                    )
                    // The bound reference calls triggerSync on this card's viewModel, and
                    // ButtonTextContent.SYNC_NOW supplies the label.
                    G.k0_2.a(
                        viewModel::triggerSync, null, false, null, null, null, null, null, null,
                        ButtonTextContent.SYNC_NOW, composer, 805306368, 510,
                    )
                    n.c_2.j(composer, false, true, false, false)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    // Wraps a new index-0 card with Q.b_2.c and passes it with c_2.a to k0_2.b,
                    // the same call shape ItemListContent uses for each queue row.
                    G.k0_2.b(
                        androidx.compose.foundation.layout.c_2.a, null, null, null,
                        Q.b_2.c(-917447101, composer, SyncStatusCard(viewModel, uiState, 0)), composer, 196614, 30,
                    )
                }
            }
        }
    }
}

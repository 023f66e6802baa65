package app.syncstatus

import F3.A_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.delivery.Church as ServerChurch
import app.sync.SyncEntry
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import kotlin.jvm.internal.Lambda

/**
 * Resolves a church conflict of [entry]: index 0 links it to the selected server church,
 * other indexes save the typed church name.
 */
class SyncActionHandler(
    @JvmField val viewModel: SyncStatusViewModel,
    @JvmField val entry: SyncEntry,
    @JvmField val inputState: MutableState<*>,
    @JvmField val resultState: MutableState<*>,
    @JvmField val index: Int,
) : Lambda<Unit>(0), () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (index) {
            0 -> {
                // A null churchId throws NullPointerException here, before any task is built.
                val localId: Long = entry.churchId!!
                // A church must be selected. A null value throws before the link task is created.
                val church = (inputState.value as ServerChurch?)!!
                // The task's outcome reaches resultState only through this callback: success clears
                // it, closing the dialog that resultState opened.
                val callback = { (resultState as MutableState<Any?>).value = null }
                A_2.r(
                    viewModel.viewModelScope, null,
                    RunSyncJob(viewModel, localId, church.id, callback), 3,
                )
            }
            else -> {
                val localId: Long = entry.churchId!!
                // The input must hold a String. Any other value throws ClassCastException before
                // the save task is created.
                val name = inputState.value as String
                val callback = { (resultState as MutableState<Any?>).value = null }
                A_2.r(
                    viewModel.viewModelScope, null,
                    ApplyRecordJob(viewModel, localId, name, callback), 3,
                )
            }
        }
    }
}

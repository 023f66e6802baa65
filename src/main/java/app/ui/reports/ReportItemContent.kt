package app.ui.reports

import I.composeWith
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.delivery.Delivery

/**
 * One report row: the delivery's card, marked selected when selection holds its local id (only
 * where rows are selectable, the two-pane layout); a tap selects it.
 */
class ReportItemContent(
    private val entries: List<*>,
    private val selectable: Boolean,
    private val selection: MutableState<*>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val delivery = entries[index] as Delivery
        DeliveryCard(
            delivery = delivery,
            isSelected = selectable && selection.value == delivery.localId,
            showSyncStatus = true,
            onClick = { (selection as MutableState<String?>).value = delivery.localId },
        )
    }
}

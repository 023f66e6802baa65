package deliveries

import I.composeWith
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.delivery.SyncState
import app.ui.reports.SyncStateIndicator

/** Content lambdas and badge of the delivery list. */
object DeliveryListComposables {
    /** The bottom bar button's content: add icon and "New delivery". */
    @JvmField
    val syncButtonContent = Q.a_2(-1470284613, { _: Any?, composer: Composer, changed: Int ->
        composeWith(composer) {
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text("New delivery")
            }
        }
    }, false)

    /** A delivery's sync state beside its card. */
    @JvmStatic
    fun SyncBadge(state: SyncState, composer: Composer, changed: Int) = composeWith(composer) { SyncStateIndicator(state) }
}

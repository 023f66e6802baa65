/*
 * Builds the equipment part of the form's lazy list and the card for one item. equipmentItems
 * emits a heading item for each category and then one row per item. Each row is handed to
 * DeliveryItemComposable together with the shared quantities map, the form state and the view
 * model. CardComposable passes onCommit to the row's fields wrapped in FieldFocusTracker.
 */
package app.deliveryform

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.delivery.EquipmentItem
import app.focus.FieldFocusTracker
import app.ui.lambdas.ActionLambda
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/** The equipment list: a heading per category, then one counter row per item. */
fun LazyListScope.equipmentItems(
    equipment: Map<String, List<EquipmentItem>>,
    quantities: MutableMap<Long?, String>,
    state: State<DeliveryFormUiState>,
    viewModel: DeliveryFormViewModel,
) {
    // Categories appear in the map's own iteration order.
    equipment.forEach { (category, items) ->
        item(key = "category-$category") {
            // Only the first character is upper-cased, so "audio" becomes "Audio".
            Text(category.replaceFirstChar { it.uppercase() }, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
        }
        // Lazy list keys must be unique across the whole list. Item ids must therefore differ
        // across all categories and must not equal any "category-" key.
        items(items.size, key = { items[it].id }) { index ->
            DeliveryItemComposable(items, quantities, state, viewModel).invoke(this, index, currentComposer, 0)
        }
    }
}

/**
 * One equipment row in a card. Typed text is committed by [onCommit] when the quantity field
 * loses focus; - and + change the count at once.
 */
@Composable
internal fun CardComposable(
    item: EquipmentItem,
    text: String,
    onValueChange: (String) -> Unit,
    onCommit: ActionLambda,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
) {
    Card {
        // The focus manager and keyboard controller are read here, during composition, and handed
        // on. The trailing () runs the built content at once, inside the Card.
        DeliveryFormFieldsLambda(
            item,
            FieldFocusTracker(onCommit),
            text,
            onValueChange,
            LocalFocusManager.current,
            LocalSoftwareKeyboardController.current,
            onDecrease,
            onIncrease,
        )()
    }
}

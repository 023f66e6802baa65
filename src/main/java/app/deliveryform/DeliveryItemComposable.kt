/*
 * Composes one row of a lazy equipment list. It picks the item by index and works out its text
 * from the shared cache or the state's quantity. It then hands a card the callbacks that edit that
 * item. The text-change callback is remembered per cache and item, so recompositions reuse it. The
 * counter and action lambdas are rebuilt on every composition with the current text. They write
 * back into the same cache and view model that this row reads.
 */
package app.deliveryform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import I.composeWith
import app.delivery.EquipmentItem
import app.ui.lambdas.ActionLambda
import app.ui.lambdas.MultiLambda
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

public final class DeliveryItemComposable : (LazyItemScope, Int, Composer, Int) -> Unit {
    public val cache: MutableMap<Long?, String>;
    public val state: State<DeliveryFormUiState>;
    public val items: List<EquipmentItem>;
    public val viewModel: DeliveryFormViewModel;
    public constructor(items: List<EquipmentItem>, cache: MutableMap<Long?, String>, state: State<DeliveryFormUiState>, viewModel: DeliveryFormViewModel) {
        this.items = items;
        this.cache = cache;
        this.state = state;
        this.viewModel = viewModel;
    }
    public override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int = changed;
        // Bits 1 to 3 of changed describe scope. When the caller gives no information,
        // composer.changed decides: 4 means changed, 2 means same.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed;
        }
        // Bits 4 to 6 do the same for index: 32 means changed, 16 means same.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16);
        }

        // Skips the item when its inputs are unchanged.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd();
        } else {
            val item: EquipmentItem = items[index];
            composer.startReplaceGroup(1368149845);
            // An item with no stored quantity shows 0.
            val qty: Int? = state.value.equipmentQuantities[item.id];
            val qtyValue: Int;
            if (qty != null) {
                qtyValue = qty;
            } else {
                qtyValue = 0;
            }

            // Any cached text wins over the state, even an empty string. Only a missing entry
            // falls back; for example, no entry with quantity 5 shows "5".
            val text: String = cache[item.id] ?: qtyValue.toString();
            composer.startReplaceGroup(182691848);
            val invalid: Boolean = composer.changed(cache) or composer.changed(item);
            var onValueChange: Any? = composer.rememberedValue();
            // The callback is rebuilt when cache or item changed, or when nothing is remembered
            // yet.
            if (invalid || onValueChange === Composer.Empty) {
                onValueChange = MultiLambda(cache, 28, item);
                composer.updateRememberedValue(onValueChange);
            }

            composer.endReplaceGroup();
            // Both counter actions capture text as it was at this composition.
            composeWith(composer) { CardComposable(item, text, onValueChange as (String) -> Unit, ActionLambda(item, cache, viewModel, state, 4), CounterChangeAction(text, cache, item, viewModel, 0), CounterChangeAction(text, cache, item, viewModel, 1)) };
            composer.endReplaceGroup();
        }
    }
}

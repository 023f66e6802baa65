/*
 * Moves one equipment item's quantity down or up by one, starting from the text currently shown
 * for it. It writes the result both to the shared text cache and to the view model.
 */
package app.deliveryform

import app.delivery.EquipmentItem
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * A type of 0 decrements the quantity. Any other value increments it.
 */
public final class CounterChangeAction : () -> Unit {
    public val text: String;
    public val cache: MutableMap<Long?, String>;
    public val item: EquipmentItem;
    public val viewModel: DeliveryFormViewModel;
    public val type: Int;
    public constructor(text: String, cache: MutableMap<Long?, String>, item: EquipmentItem, viewModel: DeliveryFormViewModel, type: Int) {
        this.text = text;
        this.cache = cache;
        this.item = item;
        this.viewModel = viewModel;
        this.type = type;
    }
    public override operator fun invoke() {
        var qty: Int?;
        var newQty: Int;
        var key: Long;
        if (this.type == 0) {
            qty = text.toIntOrNull();
            // Text that does not parse as an integer counts as zero. For example, "3" gives 2,
            // while "abc" or "" gives -1 before clamping.
            newQty = if (qty == null) 0 - 1 else qty - 1;
            key = item.id;

            val clampedQty: Int;
            // The quantity never goes below zero, so -1 becomes 0.
            if (newQty < 0) {
                clampedQty = 0;
            } else {
                clampedQty = newQty;
            }

            // The row reads the cache entry before the state quantity. So the cache must hold the
            // same number that the view model gets.
            cache.put(key, clampedQty.toString());
            viewModel.setEquipmentQuantity(clampedQty, key);
        } else {
            qty = text.toIntOrNull();
            // Increments have no upper bound. Unparseable text gives 1.
            newQty = if (qty == null) 0 + 1 else qty + 1;
            key = item.id;

            cache.put(key, newQty.toString());
            viewModel.setEquipmentQuantity(newQty, key);
        }
    }
}

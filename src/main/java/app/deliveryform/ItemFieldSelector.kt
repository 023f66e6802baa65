/*
 * Picks a value out of the item at a given index, chosen by kind: an id, the string itself, a
 * prefixed conflict id or a sync key.
 */
package app.deliveryform

import app.syncstatus.ConflictRecord
import app.sync.SyncEntry
import app.delivery.Church
import app.delivery.Delivery
import app.delivery.EquipmentItem

class ItemFieldSelector(val items: List<Any?>, val kind: Int) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // An index outside items throws; for even kinds, an item of another type fails the cast.
        val item = items[p1]
        // Odd kinds only read the item and give no value
        return when (kind) {
            0 -> (item as Church).id
            1 -> null
            2 -> item as String
            3 -> null
            4 -> (item as EquipmentItem).id
            5 -> null
            6 -> (item as Delivery).localId
            7 -> null
            8 -> "conflict-${(item as ConflictRecord).id}"
            9 -> null
            10 -> (item as SyncEntry).key
            else -> null
        }
    }
}

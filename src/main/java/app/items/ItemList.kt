/*
 * Holds items together with string tags, compares instances by both, and iterates through
 * ItemListIterator.
 */
package app.items

import app.iteration.ItemListIterator
import app.ui.lambdas.HashHelper
import app.ui.sync.Hashing

class ItemList(val items: List<Item>, val tags: ArrayList<String>) : ItemNode(), Iterable<Item?> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ItemList) return false
        return items == other.items && tags == other.tags
    }

    /**
     * A fixed chain of Hashing.mix calls seeds HashHelper.hashWith over items, and the tags hash
     * is added last. Only items and tags vary, so lists that compare equal also hash equal.
     */
    override fun hashCode(): Int =
        HashHelper.hashWith(Hashing.mix(0f, Hashing.mix(0f, Hashing.mix(1f, Hashing.mix(1f, Hashing.mix(0f, Hashing.mix(0f, 0f.hashCode()*31, 31),31),31),31),31),31), 31,items) + tags.hashCode()

    override fun iterator(): Iterator<Item?> {
        return ItemListIterator<Item?>(this)
    }
}

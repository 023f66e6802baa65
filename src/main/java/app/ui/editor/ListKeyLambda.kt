package app.ui.editor

import app.delivery.Delivery

/** Per-index lambdas of the report list: kind 6 the item key (the local id), kind 7 its content type. */
class ListKeyLambda(private val entries: List<*>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (kind) {
        6 -> (entries[index] as Delivery).localId
        else -> "delivery"
    }
}

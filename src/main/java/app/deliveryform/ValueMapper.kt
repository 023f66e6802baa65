/*
 * Bundles small delivery form lambdas into one class, with each variant exposed as a fixed
 * companion instance. Variant 0 returns Unit, variants 1 and 2 give lowercase keys for equipment
 * items, variant 3 rebuilds a snapshot map, and variants 4 and up give a full-row grid span.
 */
package app.deliveryform

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.delivery.EquipmentItem
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Shared lambdas of the delivery form, selected by [variant].
 */
class ValueMapper(
    private val variant: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (variant) {
            0 -> {
                val it = p1 as String
                Unit
            }

            1 -> {
                val it = p1 as EquipmentItem
                // A blank category falls back to "Uncategorized", so both "" and "  " yield
                // "uncategorized".
                it.category.ifBlank { "Uncategorized" }.lowercase()
            }

            2 -> {
                val it = p1 as EquipmentItem
                it.name.lowercase()
            }

            3 -> {
                val values = p1 as List<Any?>

                // Rebuilds the map from alternating key/value entries
                val x = SnapshotStateMap<Long, Any?>()
                // Each pair's string key is parsed to a Long, so ["12", a] gives 12 -> a. A
                // non-numeric key throws NumberFormatException.
                values.chunked(2).forEach { (k, v) -> x.put((k as String).toLong(), v) }
                x
            }

            // A grid item spanning the whole row.
            else -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        }

    companion object {
        @JvmField
        val IGNORE_TEXT = ValueMapper(0)

        @JvmField
        val CATEGORY_KEY = ValueMapper(1)

        @JvmField
        val NAME_KEY = ValueMapper(2)

        @JvmField
        val RESTORE_MAP = ValueMapper(3)

        /**
         * All four grid span instances behave the same, since every variant from 4 up takes the
         * else branch.
         */
        @JvmField
        val GRID_SPAN_PRIMARY = ValueMapper(4)

        @JvmField
        val GRID_SPAN_SECONDARY = ValueMapper(5)

        @JvmField
        val GRID_SPAN_TERTIARY = ValueMapper(6)

        @JvmField
        val GRID_SPAN_QUATERNARY = ValueMapper(7)
    }
}

/*
 * Supplies fresh initial state for the delivery form by index: boolean flags, text fields,
 * nullable slots, an observable list and a usage type. invoke builds a new state object on every
 * call, so the shared providers hold no state themselves and each caller gets its own holder. The
 * result is typed Any, so callers must cast it to the state type of their index.
 */
package app.deliveryform

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.deliveryform.PurchaseCategory as UsageType

/**
 * Initial values for the delivery form's remembered state. Each shared instance yields the value of its [index].
 */
internal class FormDefaultProvider(private val index: Int) : () -> Any {
    /**
     * For example, index 5 yields a MutableState holding an empty string, and index 18 yields an
     * empty SnapshotStateList.
     */
    override fun invoke(): Any =
        when (index) {
            0, 1, 2 -> mutableStateOf(false)
            3, 4, 5, 6, 7 -> mutableStateOf("")
            8, 9, 10, 11 -> mutableStateOf(false)
            // Indices 12, 21 and 24 start out as null.
            12 -> mutableStateOf(null)
            13, 14, 15, 16, 17 -> mutableStateOf(false)
            // An empty snapshot list, so adding or removing items triggers recomposition wherever
            // the list is read.
            18 -> SnapshotStateList<Any?>()
            19 -> mutableStateOf(false)
            20 -> mutableStateOf("")
            21 -> mutableStateOf(null)
            // Only index 22 starts from an enum value: USAGE_INSTALLATION of PurchaseCategory,
            // imported here as UsageType.
            22 -> mutableStateOf(UsageType.USAGE_INSTALLATION)
            23 -> mutableStateOf(false)
            24 -> mutableStateOf(null)
            25 -> mutableStateOf(false)
            else -> Unit
        }

    /**
     * There is one provider per index, held as JvmField singletons so callers can pass them
     * without allocating a new provider. Index 26, the last, matches no branch and so yields Unit
     * rather than a state object.
     */
    companion object {
        @JvmField val defaultProvider0: FormDefaultProvider = FormDefaultProvider(0)
        @JvmField val defaultProvider1: FormDefaultProvider = FormDefaultProvider(1)
        @JvmField val defaultProvider2: FormDefaultProvider = FormDefaultProvider(2)
        @JvmField val defaultProvider3: FormDefaultProvider = FormDefaultProvider(3)
        @JvmField val defaultProvider4: FormDefaultProvider = FormDefaultProvider(4)
        @JvmField val defaultProvider5: FormDefaultProvider = FormDefaultProvider(5)
        @JvmField val defaultProvider6: FormDefaultProvider = FormDefaultProvider(6)
        @JvmField val defaultProvider7: FormDefaultProvider = FormDefaultProvider(7)
        @JvmField val defaultProvider8: FormDefaultProvider = FormDefaultProvider(8)
        @JvmField val defaultProvider9: FormDefaultProvider = FormDefaultProvider(9)
        @JvmField val defaultProvider10: FormDefaultProvider = FormDefaultProvider(10)
        @JvmField val defaultProvider11: FormDefaultProvider = FormDefaultProvider(11)
        @JvmField val defaultProvider12: FormDefaultProvider = FormDefaultProvider(12)
        @JvmField val defaultProvider13: FormDefaultProvider = FormDefaultProvider(13)
        @JvmField val defaultProvider14: FormDefaultProvider = FormDefaultProvider(14)
        @JvmField val defaultProvider15: FormDefaultProvider = FormDefaultProvider(15)
        @JvmField val defaultProvider16: FormDefaultProvider = FormDefaultProvider(16)
        @JvmField val defaultProvider17: FormDefaultProvider = FormDefaultProvider(17)
        @JvmField val defaultProvider18: FormDefaultProvider = FormDefaultProvider(18)
        @JvmField val defaultProvider19: FormDefaultProvider = FormDefaultProvider(19)
        @JvmField val defaultProvider20: FormDefaultProvider = FormDefaultProvider(20)
        @JvmField val defaultProvider21: FormDefaultProvider = FormDefaultProvider(21)
        @JvmField val defaultProvider22: FormDefaultProvider = FormDefaultProvider(22)
        @JvmField val defaultProvider23: FormDefaultProvider = FormDefaultProvider(23)
        @JvmField val defaultProvider24: FormDefaultProvider = FormDefaultProvider(24)
        @JvmField val defaultProvider25: FormDefaultProvider = FormDefaultProvider(25)
        @JvmField val defaultProvider26: FormDefaultProvider = FormDefaultProvider(26)
    }
}

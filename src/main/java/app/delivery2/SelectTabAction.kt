package app.delivery2

import I.i
import androidx.compose.runtime.MutableIntState

/** Sets [navigator] to 3, 4 or 5 for [index] 0, 1 or any other value. */
class SelectTabAction(
    val index: Int,
    val navigator: MutableIntState
) : () -> Unit {
    /**
     * Indices other than 0 and 1, negatives included, all pass 5.
     */
    override fun invoke() {
        navigator.i(
            when (index) {
                0 -> 3
                1 -> 4
                else -> 5
            }
        )
    }
}

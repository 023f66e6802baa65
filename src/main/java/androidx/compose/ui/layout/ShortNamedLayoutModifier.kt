@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints

/** LayoutModifier.kt under the shortened names the app calls it by. */
object a_2 {
    /** layout(measure); the measure block gets the Constraints boxed. */
    @JvmStatic
    fun b(modifier: Modifier, measure: Function3<*, *, *, *>): Modifier =
        modifier.layout { measurable, constraints ->
            (measure as (Any?, Any?, Any?) -> Any?).invoke(this, measurable, constraints) as MeasureResult
        }
}

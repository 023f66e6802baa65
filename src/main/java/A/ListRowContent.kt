@file:Suppress("UNCHECKED_CAST")

package A

import androidx.compose.runtime.Composer

/**
 * Composable content built from a row's badge count: kind 3 is LabeledFieldRow's trailing slot,
 * which shows the trailing content (the badge itself is drawn below the row).
 */
class K0(val badgeCount: Int?, val kind: Int, val content: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            3 -> (content as ((Composer, Int) -> Any?)?)?.invoke(composer, 0)
        }
    }
}

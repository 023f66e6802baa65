/*
 * Captures one LabeledFieldRow call's arguments, so invoking it with a composer runs
 * LabeledFieldRow again with the same values.
 */
package G

import androidx.compose.runtime.Composer
import app.ui.compose3.LabeledFieldRow

/** Recomposes LabeledFieldRow with the arguments it last ran with. */
class K_2(
    val headline: Q.a_2,
    val supporting: Q.a_2?,
    val trailing: Q.a_2?,
    val badgeCount: Int?,
    val tag: String?,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The passed Int is ignored; the stored changed bits, with bit 0 set, go through I.d_2.Z.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        LabeledFieldRow(headline, supporting, trailing, badgeCount, tag, composer, I.d_2.Z(changed or 1), defaults)
}

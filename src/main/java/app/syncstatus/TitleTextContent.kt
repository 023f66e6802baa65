/*
 * Supplies the pieces of the sync screens' headings. Indexes 0 to 2 pass a fixed label to G2_2.b,
 * and index 3 passes y3.a_2.s() with the text Back to I0_2.a. ResultBarContent uses SYNC_QUEUE as
 * its title and BACK_ICON in its back button. invoke takes only composer and changed, so every
 * constant has arity 2.
 */
package app.syncstatus

import G.G2_2
import G.I0_2
import kotlin.jvm.internal.Lambda
import I.E
import I.S
import androidx.compose.runtime.Composer

/** Title and navigation labels of the sync screens; [index] selects which one is drawn. */
class TitleTextContent(arity: Int, @JvmField val index: Int) : Lambda<Unit>(arity), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // changed 2 or 6 meets the 0xb test, while 3 or 10 does not, and composer.E() is
                // asked only when the mask matches.
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b("Sync queue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "Find existing church", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070,
                    )
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "New church name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070,
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    // Any index above 3 also ends here, so it shows the Back content rather than
                    // failing.
                    I0_2.a(y3.a_2.s(), "Back", null, 0L, composer, 48, 12)
                }
            }
        }
    }

    companion object {
        @JvmField
        val SYNC_QUEUE = TitleTextContent(2, 0)

        @JvmField
        val FIND_EXISTING_CHURCH = TitleTextContent(2, 1)

        @JvmField
        val NEW_CHURCH_NAME = TitleTextContent(2, 2)

        @JvmField
        val BACK_ICON = TitleTextContent(2, 3)
    }
}

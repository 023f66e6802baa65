/*
 * Supplies eleven fixed labels and messages for the sync screens from one class: invoke switches
 * on index and passes the matching English string, with composer, to G2_2.b. Callers pick a text
 * by taking one of the companion constants instead of constructing instances. Each constant pairs
 * arity 3 with an index from 0 to 10. Every branch first runs the same test on changed and
 * composer.E(), and when that test holds it calls composer.S() in place of G2_2.b. Only index 6
 * also reads a Typography from composer.
 */
package app.syncstatus

import G.G2_2
import G.J2_2
import kotlin.jvm.internal.Lambda
import G.l
import I.E
import I.S
import I.k
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

/** Button labels and list messages of the sync screens; [index] selects which one is drawn. */
class ButtonTextContent(arity: Int, @JvmField val index: Int) : Lambda<Unit>(arity), (Any?, Composer, Int) -> Unit {

    /**
     * scope is never read. Only changed and composer steer each branch, and index is fixed at
     * construction, so a given instance always produces the same text.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // 0x51 keeps bits 0x40, 0x10 and 0x01, so the test is true only when 0x10 is set
                // and the other two are clear. For example, changed 16 or 18 passes the mask,
                // while 17 or 80 does not, and composer.E() is called only when the mask passes.
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "Refresh church list", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070,
                    )
                }
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "Save new name and retry", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                        0, 131070,
                    )
                }
            }
            3 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "Save resolution on server", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070,
                    )
                }
            }
            4 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b("Sync now", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            5 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "Refresh conflicts", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070,
                    )
                }
            }
            6 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    // This is the only branch that passes a non-null value before composer: the l
                    // property of the Typography read from composer.k(J2_2.a). Its final argument,
                    // 65534, lacks the 0x10000 bit that 131070 carries in the other branches.
                    G2_2.b(
                        "No server conflicts loaded. Sync and refresh to check other devices.", null, 0L, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, (composer.k(J2_2.a) as Typography).l, composer, 6, 0, 65534,
                    )
                }
            }
            7 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "Everything saved on this device has been sent.", null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070,
                    )
                }
            }
            8 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b("Retry", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            9 -> {
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "Resolve church", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070,
                    )
                }
            }
            else -> {
                // Index 10 lands here, and so does any negative index or any index above 10, so a
                // stray index shows the confirm-link text rather than failing.
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b(
                        "Confirm link and retry", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                        0, 131070,
                    )
                }
            }
        }
    }

    /**
     * The constants are created once with the companion, and CANCEL through CONFIRM_LINK_AND_RETRY
     * map in order to branches 0 to 10. Reordering the when branches without renumbering here
     * changes which text each constant shows.
     */
    companion object {
        @JvmField
        val CANCEL = ButtonTextContent(3, 0)

        @JvmField
        val REFRESH_CHURCH_LIST = ButtonTextContent(3, 1)

        @JvmField
        val SAVE_NEW_NAME_AND_RETRY = ButtonTextContent(3, 2)

        @JvmField
        val SAVE_RESOLUTION = ButtonTextContent(3, 3)

        @JvmField
        val SYNC_NOW = ButtonTextContent(3, 4)

        @JvmField
        val REFRESH_CONFLICTS = ButtonTextContent(3, 5)

        @JvmField
        val NO_CONFLICTS_MESSAGE = ButtonTextContent(3, 6)

        @JvmField
        val ALL_SENT_MESSAGE = ButtonTextContent(3, 7)

        @JvmField
        val RETRY = ButtonTextContent(3, 8)

        @JvmField
        val RESOLVE_CHURCH = ButtonTextContent(3, 9)

        @JvmField
        val CONFIRM_LINK_AND_RETRY = ButtonTextContent(3, 10)
    }
}

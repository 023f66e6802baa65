/*
 * Provides the composable pieces of the sync notice as two-argument lambdas, with one class
 * switching on index. Indices 0 to 4 only run the skip check. Indices 5 to 7 pass an icon with a
 * content description to I0_2.a. Index 8 and above call SyncNoticeViews with a fixed flag. The
 * companion holds shared instances for indices 0 to 7.
 */
package app.icons

import G.I0_2
import G.f0_2
import kotlin.jvm.internal.Lambda
import G.w
import I.E
import I.S
import I.k
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Composable lambdas of the sync notice, chosen by [index]. */
class SyncNoticeLambda(arity: Int, val index: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    /**
     * Ignores flag and arity and always builds an arity-2 lambda, which matches invoke's two
     * parameters.
     */
    constructor(flag: Boolean, arity: Int, index: Int) : this(2, index)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // Skip when the inputs are unchanged
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                }
                return Unit
            }
            // Unlike 0 to 4, the icon branches emit when the skip test fails, that is, when the
            // 0xb-masked flags differ from 2 or composer.E() returns false.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    I0_2.a(h0.c_2.x(), "Dismiss sync notice", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    // The tint is the w color of the ColorScheme read through composer.k(f0_2.a),
                    // so it follows the current scheme; the other two icons pass 0L.
                    I0_2.a(a.a_2.J(), "Show sync notice", null, (composer.k(f0_2.a) as ColorScheme).w, composer, 48, 4)
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    // Of the three icons, only this one gets a modifier, built from c_2.j with
                    // 22f.
                    I0_2.a(
                        h0.c_2.B(), "Sync now", androidx.compose.foundation.layout.c_2.j(Modifier, 22f), 0L, composer,
                        432, 8
                    )
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The incoming flag word is cast but discarded, and I.d_2.Z(1) is passed every
                // time, so these branches never run the skip check.
                SyncNoticeViews.noticeContent(I.d_2.Z(1), composer)
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                SyncNoticeViews.noticeContent(I.d_2.Z(1), composer)
                return Unit
            }
            else -> {
                // Index 10, and any other value outside 0 to 9, calls noticeActions instead of
                // noticeContent.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                SyncNoticeViews.noticeActions(I.d_2.Z(1), composer)
                return Unit
            }
        }
    }

    /**
     * No shared instance here covers index 8 or above.
     */
    companion object {
        @JvmField
        val EMPTY_CONTENT_1 = SyncNoticeLambda(2, 0)

        @JvmField
        val EMPTY_CONTENT_2 = SyncNoticeLambda(2, 1)

        @JvmField
        val EMPTY_CONTENT_3 = SyncNoticeLambda(2, 2)

        @JvmField
        val EMPTY_CONTENT_4 = SyncNoticeLambda(2, 3)

        @JvmField
        val EMPTY_CONTENT_5 = SyncNoticeLambda(2, 4)

        @JvmField
        val DISMISS_NOTICE_ICON = SyncNoticeLambda(2, 5)

        @JvmField
        val SHOW_NOTICE_ICON = SyncNoticeLambda(2, 6)

        @JvmField
        val SYNC_NOW_ICON = SyncNoticeLambda(2, 7)
    }
}

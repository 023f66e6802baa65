/*
 * Builds the top bar from two instances of itself. The default branch passes
 * TitleTextContent.SYNC_QUEUE and a new ResultBarContent(onBack, 0), wrapped by Q.b_2.c, to
 * a4.d_2.l. That index-0 instance passes onBack with TitleTextContent.BACK_ICON to k0_2.i, so both
 * levels share one back action.
 */
package app.syncstatus

import G.k0_2
import app.navigation.NavigateAction as BackNavigation
import kotlin.jvm.internal.Lambda
import I.E
import I.S
import androidx.compose.runtime.Composer

/** Top bar of the sync screen: index 0 draws the back button, other indexes the bar itself. */
class ResultBarContent(
    @JvmField val onBack: BackNavigation,
    @JvmField val index: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // 0xb keeps bits 0x8, 0x2 and 0x1, and only 0x2 alone matches: changed 2 or 6
                // passes, but 3 does not.
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val icon = TitleTextContent.BACK_ICON
                    k0_2.i(onBack, null, false, null, null, icon, composer, 196608, 30)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    a4.d_2.l(
                        TitleTextContent.SYNC_QUEUE,
                        Q.b_2.c(1507618526, composer, ResultBarContent(onBack, 0)),
                        null, null, null, composer, 54, 28,
                    )
                }
            }
        }
    }
}

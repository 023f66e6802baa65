package components

import I.composeWith
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/** Shared content lambdas. */
object ComponentComposables {
    /** A text button's icon content: the download label. */
    @JvmField
    val iconContent = Q.a_2(1390375406, { _: Any?, composer: Composer, changed: Int ->
        composeWith(composer) {
            if ((changed and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd()
            else Text("Download")
        }
    }, false)
}

/** A screen's root surface. */
@androidx.compose.runtime.Composable
fun AppScreen(modifier: androidx.compose.ui.Modifier, content: @androidx.compose.runtime.Composable () -> Unit) {
    androidx.compose.material3.Surface(modifier) { content() }
}

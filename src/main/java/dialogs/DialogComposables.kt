package dialogs

import I.composeWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer

/** Content lambdas of dialogs and top bars. */
object DialogComposables {
    /** The icon button's content: the back arrow. */
    @JvmField
    val confirmContent = Q.a_2(-1125137423, { composer: Composer, changed: Int ->
        composeWith(composer) {
            if ((changed and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd()
            else Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }, false)
}

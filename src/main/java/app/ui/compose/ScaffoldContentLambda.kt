/*
 * Composable body that provides the stored ViewConfiguration through LocalViewConfiguration and,
 * inside that scope, runs ComposeContentLambda's handle form with the stored modifier, side,
 * offset provider and start flag.
 */
package app.ui.compose

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

class ScaffoldContentLambda(
    private val viewConfiguration: ViewConfiguration,
    private val modifier: Modifier,
    private val isLeft: Boolean,
    private val offsetProvider: OffsetProvider,
    private val isStartHandle: Boolean
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags match and the composer allows skipping, the whole group is
        // skipped and the handle keeps its previous content.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Hands the caller's view configuration on to the handle content
            val provided = LocalViewConfiguration provides viewConfiguration
            CompositionLocalProvider(
                provided,
                composableLambda(
                    -1338858912,
                    composer,
                    ComposeContentLambda(modifier, isLeft, offsetProvider, isStartHandle)
                ),
                composer,
                56
            )
        }
    }
}

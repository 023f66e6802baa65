/*
 * Applies the Material color scheme, dark or light by the flag, and provides LocalCompactLayout
 * from the screen width in dp. The public AppTheme takes a Composer and an untyped content lambda,
 * so code outside @Composable functions can call it.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import I.composeWith

object Themes {
    /**
     * The app's Material theme around [content] (a composable lambda), with the compact-layout flag
     * for the screens.
     */
    @JvmStatic
    fun AppTheme(darkTheme: Boolean, content: Any, composer: Composer, changed: Int) =
        composeWith(composer) { AppTheme(darkTheme, content0(content)) }

    @Composable
    private fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
            // Example: a 411dp-wide phone gives true, and a 600dp-wide screen gives false.
            val compact = LocalConfiguration.current.screenWidthDp < 600
            CompositionLocalProvider(AppCompositionLocals.LocalCompactLayout provides compact, content = content)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun content0(content: Any) = content as @Composable () -> Unit
}

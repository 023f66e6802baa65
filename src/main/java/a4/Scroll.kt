/*
 * Wraps rememberScrollState, verticalScroll and the Material 3 TopAppBar for callers that pass the
 * composer explicitly. The composable calls run through composeWith, so they join the caller's
 * current group.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package a4

import I.composeWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object d_2 {
    /** rememberScrollState() */
    @JvmStatic
    fun R(composer: Composer): ScrollState = composeWith(composer) { rememberScrollState() }

    /** verticalScroll(state) */
    @JvmStatic
    fun S(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** TopAppBar(title, navigationIcon); the three arguments after them are fillers for their defaults. */
    @JvmStatic
    fun l(title: Any, navigationIcon: Any, modifier: Any?, actions: Any?, colors: Any?, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // modifier, actions, colors and the flags are not passed, so TopAppBar uses its own
            // defaults; title and navigationIcon must be composable lambdas or the cast fails.
            TopAppBar(title = title as @Composable () -> Unit, navigationIcon = navigationIcon as @Composable () -> Unit)
        }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/** Content shown for a back stack entry; kind 24 is the composable destination's own content. */
class ContentBlock(private val entry: NavBackStackEntry, private val kind: Int, private val scope: AnimatedContentScope) {
    @Composable
    operator fun invoke() {
        when (kind) {
            24 -> (entry.destination as ComposeNavigator.Destination).content.invoke(scope, entry)
        }
    }
}

/*
 * Draws the app's root screen as a two-argument composable body. invoke receives the composer and
 * change flags and either skips the group or composes Content. Content reads the sync status from
 * progressState and stacks an optional full-width progress bar above the navigation host that
 * starts at startDestination.
 */
package sk.telmevex.deliverytracker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.model.SyncStatus
import I.composeWith
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import screens.Navigation

/**
 * The themed root content (kind 1): the navigation host from [startDestination], under a progress
 * bar while an onboarded user's sync runs.
 */
internal class ActivityContentLambda(
    @JvmField val startDestination: String,
    @JvmField val onboarded: Boolean,
    @JvmField val settingsState: State<Any?>,
    @JvmField val onlineState: State<Any?>,
    @JvmField val progressState: State<Any?>,
    @JvmField val activity: MainActivity,
    @JvmField val scope: CoroutineScope,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // In Compose's change flags, the masked value 2 means no argument changed, so a composer
        // that allows skipping can reuse the previous output.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composeWith(composer) { Content() }
        }
        return Unit
    }

    @Composable
    private fun Content() {
        // The controller is remembered, so recompositions keep the same back stack instead of
        // resetting to startDestination.
        val navController = rememberNavController()
        // Reading the State here subscribes this composition to it, so a new sync status
        // recomposes the bar; any value other than a SyncStatus fails this cast.
        val progress = progressState.value as SyncStatus
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                // The bar shows only when both hold: a user who is not onboarded never sees it,
                // even while a sync runs.
                if (onboarded && progress.isSyncing) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
                // Inside the Column the navigation host sits below the bar, so the bar pushes the
                // screens down rather than covering them.
                Navigation.AppNavHost(navController, startDestination)
            }
        }
    }
}

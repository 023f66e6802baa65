/*
 * Acts as a composable lambda that, by a kind fixed at construction, draws either the settings top
 * app bar or the whole settings screen. The two public constructors are the only way to set kind,
 * giving 0 or 1.
 */
package settings.continuations

import androidx.compose.runtime.Composer
import app.navigation.NavigateAction
import app.screens.SettingsScreen
import app.ui.lambdas.ScreenContent
import app.ui.lambdas.SwitchLambda
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import I.composeWith
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class SettingsButtonsContent private constructor(
    private val kind: Int,
    private val host: NavigateAction,
    private val viewModel: SettingsViewModel,
) : Function2<Composer?, Int, Unit> {
    constructor(host: NavigateAction, viewModel: SettingsViewModel) : this(0, host, viewModel)

    // Second form re-renders the whole settings screen.
    constructor(host: NavigateAction, viewModel: SettingsViewModel, unused: Int) : this(1, host, viewModel)

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            // Kind 0 builds a TopAppBar from the shared settings title, a navigation icon bound to
            // host and actions bound to viewModel; every other kind falls to SettingsScreen.
            0 -> composeWith(composer!!) {
                TopAppBar(
                    SettingsLabelsLambda.settingsTitle as @Composable () -> Unit,
                    navigationIcon = SwitchLambda(18, host) as @Composable () -> Unit,
                    actions = ScreenContent(12, viewModel) as @Composable RowScope.() -> Unit,
                )
            }
            else -> composeWith(composer!!) { SettingsScreen(host, viewModel) }
        }
    }
}

package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectRecoveryFlow(viewModel: SettingsViewModel) {
    val recoveryFlow = viewModel.mediaPreferences.videoQuality
    // Suspends until the flow ends; values go to SettingsFlowCollector mode 0.
    recoveryFlow.collect(SettingsFlowCollector(viewModel, 0))
}

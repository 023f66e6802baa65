package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectRecoveryFlow(viewModel: SettingsViewModel) {
    val recoveryFlow = viewModel.mediaPreferences.recoveryFlow
    // Suspends until the flow ends; values go to DeliveredAtMode mode 0.
    recoveryFlow.collect(DeliveredAtMode(viewModel, 0))
}

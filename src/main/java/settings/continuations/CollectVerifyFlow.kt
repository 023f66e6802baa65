package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectVerifyFlow(viewModel: SettingsViewModel) {
    val verifyFlow = viewModel.mediaPreferences.verifyFlow
    // Suspends until the flow ends; values go to DeliveredAtMode mode 1.
    verifyFlow.collect(DeliveredAtMode(viewModel, 1))
}

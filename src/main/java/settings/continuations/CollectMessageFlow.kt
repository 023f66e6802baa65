package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectMessageFlow(viewModel: SettingsViewModel) {
    val messageFlow = viewModel.devicePreferences.messageFlow
    // Suspends until the flow ends; values go to DeliveredAtMode mode 3.
    messageFlow.collect(DeliveredAtMode(viewModel, 3))
}

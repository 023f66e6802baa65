package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectMessageFlow(viewModel: SettingsViewModel) {
    val messageFlow = viewModel.devicePreferences.deviceName
    // Suspends until the flow ends; values go to SettingsFlowCollector mode 3.
    messageFlow.collect(SettingsFlowCollector(viewModel, 3))
}

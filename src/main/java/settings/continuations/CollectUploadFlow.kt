package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectUploadFlow(viewModel: SettingsViewModel) {
    val uploadFlow = viewModel.devicePreferences.deviceId
    // Suspends until the flow ends; values go to SettingsFlowCollector mode 2.
    uploadFlow.collect(SettingsFlowCollector(viewModel, 2))
}

package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectUploadFlow(viewModel: SettingsViewModel) {
    val uploadFlow = viewModel.devicePreferences.uploadFlow
    // Suspends until the flow ends; values go to DeliveredAtMode mode 2.
    uploadFlow.collect(DeliveredAtMode(viewModel, 2))
}

package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectErrorFlow(viewModel: SettingsViewModel) {
    val errorFlow = viewModel.devicePreferences.errorFlow
    // Suspends until the flow ends; values go to DeliveredAtMode mode 4.
    errorFlow.collect(DeliveredAtMode(viewModel, 4))
}

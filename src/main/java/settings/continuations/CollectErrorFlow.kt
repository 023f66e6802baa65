package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectErrorFlow(viewModel: SettingsViewModel) {
    val errorFlow = viewModel.devicePreferences.authToken
    // Suspends until the flow ends; values go to SettingsFlowCollector mode 4.
    errorFlow.collect(SettingsFlowCollector(viewModel, 4))
}

package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

suspend fun collectVerifyFlow(viewModel: SettingsViewModel) {
    val verifyFlow = viewModel.mediaPreferences.unmeteredUploads
    // Suspends until the flow ends; values go to SettingsFlowCollector mode 1.
    verifyFlow.collect(SettingsFlowCollector(viewModel, 1))
}

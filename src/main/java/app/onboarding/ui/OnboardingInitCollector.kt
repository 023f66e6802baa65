package app.onboarding.ui

import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel

/**
 * Zbiera úložisko nastavení zariadenia a každú zmenu odovzdá view modelu.
 */
class OnboardingInitCollector(
    private val viewModel: OnboardingViewModel,
) {

    /**
     * Suspends until the store flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        viewModel.devicePreferences.sessionFlow.collect { value ->
            viewModel.onStoreChanged(value)
        }
    }
}

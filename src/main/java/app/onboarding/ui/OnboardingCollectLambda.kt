/*
 * Bridges the onboarding step index flow to a plain callback; invoking it suspends the caller for
 * as long as collection runs.
 */
package app.onboarding.ui

import app.ui.reports.StateFlowCollector
import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel

/** Collects [OnboardingViewModel.stepIndexFlow] through a [StateFlowCollector] wrapping [onCollected]. */
internal class OnboardingCollectLambda(
    private val viewModel: OnboardingViewModel,
    private val onCollected: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.stepIndexFlow.collect(StateFlowCollector(onCollected))
    }
}

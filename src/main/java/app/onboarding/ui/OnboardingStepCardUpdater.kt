package app.onboarding.ui

import androidx.compose.runtime.Composable

/** Re-runs [OnboardingStepCard] with the captured step and callbacks. */
internal class OnboardingStepCardUpdater(
    private val stepIndex: Int,
    private val stepCount: Int,
    private val onBack: () -> Unit,
    private val onNext: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Each call draws the card with the values captured at construction.
        OnboardingStepCard(stepIndex, stepCount, onBack, onNext)
    }
}

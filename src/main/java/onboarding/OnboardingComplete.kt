package onboarding

/**
 * Sent by the onboarding view model when the user may continue to the deliveries.
 */
object OnboardingComplete

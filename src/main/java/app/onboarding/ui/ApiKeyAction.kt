package app.onboarding.ui

/**
 * The two ways of getting access on the onboarding access card.
 */
enum class ApiKeyAction {
    HAVE_KEY,
    REQUEST_KEY,
}

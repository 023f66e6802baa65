/*
 * Maps an integer kind to an API key action and forwards it on each invocation.
 */
package app.onboarding.ui

/** Passes the [ApiKeyAction] selected by [kind] to [onRequestApiKey]. */
internal class OnboardingActionLambda(
    private val kind: Int,
    private val onRequestApiKey: (ApiKeyAction) -> Unit,
) {
    operator fun invoke() {
        // Kinds 0 and 1 give HAVE_KEY; kind 2 and all other values give REQUEST_KEY.
        when (kind) {
            0 -> onRequestApiKey.invoke(ApiKeyAction.HAVE_KEY)
            1 -> onRequestApiKey.invoke(ApiKeyAction.HAVE_KEY)
            2 -> onRequestApiKey.invoke(ApiKeyAction.REQUEST_KEY)
            else -> onRequestApiKey.invoke(ApiKeyAction.REQUEST_KEY)
        }
    }
}

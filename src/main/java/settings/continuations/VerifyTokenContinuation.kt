/*
 * Verifies the auth token held in state, keeping a verifying flag set while the session call runs,
 * then turns the result into a user message.
 */
package settings.continuations

import app.model.ErrorMessage
import app.model.InvalidKeyResult
import app.model.SuccessResult
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

class VerifyTokenContinuation(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.state.value = viewModel.state.value.copy(verifying = true)
        val result = viewModel.sessions.loginOrRefusal(viewModel.state.value.authToken)
        // Each of the three result types becomes a message; only success builds new text, using
        // the profile name, while the others pass their own message through.
        viewModel.state.value = viewModel.state.value.copy(verifying = false, message = when (result) {
            is SuccessResult -> "Token verified. Offline access is enabled for ${result.profile.name}."
            is InvalidKeyResult -> result.message
            is ErrorMessage -> result.message
        })
    }
}

/*
 * Supplies a button label on the API key step from the captured OnboardingUiState.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button content for verifying the API key or continuing offline as the remembered user. */
internal class VerifyButtonLambdas(
    private val kind: Int,
    private val state: OnboardingUiState,
) {
    val content: @Composable RowScope.() -> Unit
        get() = when (kind) {
            0 -> {
                {
                    Text(if (state.isVerifying) "Verifying..." else "Verify API key")
                }
            }

            else -> {
                {
                    // A blank remembered name falls back to "previous user".
                    val name = state.rememberedName
                    Text(
                        "Continue as ${name.ifBlank { "previous user" }} (offline available)",
                    )
                }
            }
        }
}

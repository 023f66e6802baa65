/*
 * Renders the API key step's status line from the captured OnboardingUiState, picking one of two
 * variants by the integer kind. Kind 0 falls back to a fixed success text when no info message is
 * set; any other kind shows the info message as it is.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Status message texts for the API key step. */
internal class ApiKeyStatusLambdas(
    private val kind: Int,
    private val state: OnboardingUiState,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // A message made only of whitespace counts as blank, so it also gets the default
                // text.
                val msg = if (state.infoMessage.isNotBlank()) {
                    state.infoMessage
                } else {
                    "API key verified. Profile loaded successfully."
                }
                Text(
                    text = msg,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(12.dp),
                )
            }

            else -> {
                Text(
                    text = state.infoMessage,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(12.dp),
                )
            }
        }
    }
}

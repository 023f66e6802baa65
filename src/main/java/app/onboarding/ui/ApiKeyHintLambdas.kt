package app.onboarding.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label and hint content for the API key field.
 */
object ApiKeyHintLambdas {
    val apiKeyLabel: @Composable () -> Unit = { Text("API key") }
    /**
     * The field expects the token alone, without the "Bearer " prefix.
     */
    val pasteRawTokenHint: @Composable () -> Unit = { Text("Paste raw token only (no \"Bearer \").") }
}

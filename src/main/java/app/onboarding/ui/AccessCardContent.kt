/*
 * Renders the access-activation step of onboarding as one scrollable column: a step indicator and
 * title, an optional access message, an offline resume button, a two-way mode switch, then either
 * the key-entry panel or instructions for getting a key, followed by error and info messages and a
 * Back button. It keeps no state of its own. Everything shown comes from OnboardingUiState, and
 * every tap goes out through a callback, so the caller must update state.mode after onContinue
 * before the selected button changes. When hasOfflineAccess is true, both the mode switch and the
 * info panel are hidden.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Obsah karty aktivácie prístupu - výber režimu kľúča, zadanie kľúča
 * alebo pokyny na jeho získanie a chybové/informačné hlásenia.
 */
@Composable
fun AccessCardContent(
    state: OnboardingUiState,
    onActivate: () -> Unit,
    hasOfflineAccess: Boolean,
    onCheckKey: (String) -> Unit,
    onRetry: () -> Unit,
    onSubmit: () -> Unit,
    onOpenIntro: () -> Unit,
    onContinue: (ApiKeyAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Passes the current page with a fixed total of 3, which does not depend on
        // state.introPages.
        StepIndicator(state.currentPage, 3)
        Text(
            text = "Activate App Access",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = "This app is available only to approved users with an API key.",
            style = MaterialTheme.typography.bodyMedium,
        )
        // isBlank hides whitespace-only messages as well as empty ones. This message appears at
        // the top, apart from errorMessage further down, and both can show at once.
        if (!state.accessMessage.isBlank()) {
            Text(
                text = state.accessMessage,
                color = MaterialTheme.colorScheme.error,
            )
        }
        // Pokračovanie s prihlásením uloženým na zariadení
        if (state.canResumeOffline) {
            // onActivate takes no argument, so the remembered name is used only in the label. If
            // rememberedName is empty, the label reads "Continue as " with a trailing space.
            Button(onClick = onActivate, modifier = Modifier.fillMaxWidth()) {
                Text("Continue as ${state.rememberedName}")
            }
            Text(
                text = "Your verified login is remembered on this device. Pending changes upload when internet access returns.",
            )
        }
        // Prepínač režimu: vybraný režim je plné tlačidlo, druhý obrysové
        if (!hasOfflineAccess) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each button calls onContinue with its own action even when that mode is already
                // selected, so tapping the active mode still fires the callback. Only the styling,
                // filled or outlined, reflects the current mode.
                if (state.mode == ApiKeyAction.HAVE_KEY) {
                    Button(
                        onClick = { onContinue(ApiKeyAction.HAVE_KEY) },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("I have API key")
                    }
                } else {
                    OutlinedButton(
                        onClick = { onContinue(ApiKeyAction.HAVE_KEY) },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("I have API key")
                    }
                }
                if (state.mode == ApiKeyAction.REQUEST_KEY) {
                    Button(
                        onClick = { onContinue(ApiKeyAction.REQUEST_KEY) },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("Request key")
                    }
                } else {
                    OutlinedButton(
                        onClick = { onContinue(ApiKeyAction.REQUEST_KEY) },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("Request key")
                    }
                }
            }
        }
        // Any mode other than HAVE_KEY falls to the else branch and shows the instructions. The
        // key panel receives the whole state plus the check, retry and submit callbacks.
        if (state.mode == ApiKeyAction.HAVE_KEY) {
            KeyCapturePanel(state, onCheckKey, onRetry, onSubmit)
        } else {
            Text(
                text = "Ask your mission administrator for a personal API key and permission to access the mission section. Self-service key requests are not available.",
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = "Once you receive your key, choose I have API key and verify it while connected to the internet. Your verified login will then be available offline.",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Placed after the mode-specific content, so verification errors appear below the key
        // panel or the instructions.
        if (!state.errorMessage.isBlank()) {
            Text(
                text = state.errorMessage,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // A non-blank info message is still hidden while hasOfflineAccess is true.
        if (!state.infoMessage.isBlank() && !hasOfflineAccess) {
            Surface(
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.6f),
            ) {
                Text(
                    text = state.infoMessage,
                    modifier = Modifier.padding(12.dp),
                )
            }
        }
        // Shown in every state, and it always returns through onOpenIntro.
        OutlinedButton(onClick = onOpenIntro, modifier = Modifier.fillMaxWidth()) {
            Text("Back")
        }
    }
}

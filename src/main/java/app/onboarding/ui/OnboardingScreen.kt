/*
 * Collects the onboarding view model's state and shows one of two screens: an intro step card
 * while the current page is below the intro page count, otherwise the access card. Intro cards
 * take their title and subtitle from introSteps, and StepIndicator draws the position with the
 * access card counted as the final step. On the access card, KeyCapturePanel sends each key edit
 * to the view model through onApiKeyChanged and starts verification with verifyApiKey. Continuing
 * to the deliveries only becomes possible after the state carries a verified profile.
 */
package app.onboarding.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel

/** Titles and subtitles of the intro steps that come before the access card. */
private val introSteps = listOf(
    "Delivery Tracker" to "Record equipment deliveries to churches: church and location, contacts, equipment, installation and media.",
    "Works offline" to "Reports are saved on this device first and uploaded when internet access returns.",
)

/**
 * The onboarding route: the intro steps with Back / Next, then the access card (key mode, key
 * capture and verification, profile, continue to the deliveries).
 */
@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel) {
    // Each new value of uiState recomposes the route, so page changes and verification results
    // show without further wiring.
    val state by viewModel.uiState.collectAsState()
    Surface(Modifier.fillMaxSize()) {
        // Pages 0 until introPages are intro steps, and any page from introPages up is the access
        // card. With introPages 2, pages 0 and 1 are intro cards and page 2 is the access card.
        if (state.currentPage < state.introPages) {
            // The step count is introPages + 1 so the access card is counted in the indicator.
            // With 2 intro pages, the first card reads "Step 1 of 3".
            OnboardingStepCardUpdater(state.currentPage, state.introPages + 1, viewModel::goToPreviousStep, viewModel::goToNextStep)()
        } else {
            // Both onActivate and onSubmit end in viewModel.complete, and onOpenIntro steps back
            // into the intro pages.
            AccessCardContent(
                state = state,
                onActivate = viewModel::complete,
                hasOfflineAccess = state.canResumeOffline,
                onCheckKey = viewModel::onApiKeyChanged,
                onRetry = viewModel::verifyApiKey,
                onSubmit = viewModel::complete,
                onOpenIntro = viewModel::goToPreviousStep,
                onContinue = viewModel::selectMode,
            )
        }
    }
}

/** An intro step as a card. */
@Composable
fun OnboardingStepCard(stepIndex: Int, stepCount: Int, onBack: () -> Unit, onNext: () -> Unit) {
    // The index is clamped to the list, so a step index past the end shows the last intro step
    // instead of throwing. With two steps, index 5 shows "Works offline".
    val (title, subtitle) = introSteps[stepIndex.coerceIn(0, introSteps.size - 1)]
    Card(Modifier.fillMaxSize().padding(20.dp)) {
        OnboardingStepCardContent(stepIndex, stepCount, title, subtitle, onBack, onNext)
    }
}

/** The step position: one dot per step, the current one filled, and "Step n of m". */
@Composable
fun StepIndicator(stepIndex: Int, stepCount: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        // One dot per step, where only the dot whose index equals stepIndex takes the primary
        // color.
        for (index in 0 until stepCount) {
            val color = if (index == stepIndex) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
            Box(Modifier.size(8.dp).background(color, CircleShape))
        }
        // stepIndex is zero-based, hence the + 1, so index 0 of 3 reads "Step 1 of 3".
        Text(
            "Step ${stepIndex + 1} of $stepCount",
            modifier = Modifier.padding(start = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * The key field and its verification: verify (only with a key entered), the verified profile and
 * the button that continues to the deliveries.
 */
@Composable
fun KeyCapturePanel(
    state: OnboardingUiState,
    onCheckKey: (String) -> Unit,
    onRetry: () -> Unit,
    onSubmit: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The field shows state.apiKey, so a typed character appears only after onCheckKey has
        // passed it to the view model and the state comes back. The key is masked on screen.
        OutlinedTextField(
            value = state.apiKey,
            onValueChange = onCheckKey,
            modifier = Modifier.fillMaxWidth(),
            label = ApiKeyHintLambdas.apiKeyLabel,
            supportingText = ApiKeyHintLambdas.pasteRawTokenHint,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        // The button stays disabled while a verification runs, so two cannot overlap. A key of
        // only spaces also keeps it disabled, since isNotBlank is false.
        Button(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isVerifying && state.apiKey.isNotBlank(),
            content = VerifyButtonLambdas(0, state).content,
        )
        val profile = state.verifiedProfile
        // The profile, its status and the continue button all appear together, and only once
        // verification has set verifiedProfile.
        if (profile != null) {
            ProfileHeader(profile)
            Surface(shape = RoundedCornerShape(14.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
                ApiKeyStatusLambdas(0, state).Content()
            }
            Button(onClick = onSubmit, modifier = Modifier.fillMaxWidth(), content = OnboardingButtonLambdas.continueToDeliveries)
        }
    }
}

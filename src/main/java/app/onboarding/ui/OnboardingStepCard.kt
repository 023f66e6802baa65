/*
 * Lays out one onboarding step, with a step indicator, title and subtitle stacked above a row of
 * two equal-width buttons. The caller supplies the step position and the back and next callbacks,
 * and the buttons invoke those callbacks directly. The forward button's label comes from
 * NextButtonLambda.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import B0.n
import androidx.compose.ui.text.font.FontWeight

/** Content of the onboarding step card: step indicator, title, subtitle and the Back / Next buttons. */
@Composable
internal fun ColumnScope.OnboardingStepCardContent(
    stepIndex: Int,
    stepCount: Int,
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    onNext: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
    ) {
        // The inner column spaces the indicator and both texts 16 dp apart, separately from the
        // button row.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            StepIndicator(stepIndex, stepCount)

            Text(title, fontWeight = FontWeight.n, style = MaterialTheme.typography.headlineSmall)
            Text(subtitle, style = MaterialTheme.typography.bodyLarge)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Back is disabled on the first step (index 0), so this button never calls onBack
            // there.
            OutlinedButton(
                onClick = onBack,
                modifier = Modifier.weight(1f),
                enabled = stepIndex > 0,
            ) { Text("Back") }
            // The label is "Continue" when stepIndex equals stepCount - 2, for example index 3 of
            // 5; otherwise it is "Next".
            Button(
                onClick = onNext,
                modifier = Modifier.weight(1f),
            ) { with(NextButtonLambda(stepIndex, stepCount)) { Content() } }
        }
    }
}

package app.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the step card's forward button: "Continue" on the second-to-last step, otherwise "Next". */
internal class NextButtonLambda(
    private val stepIndex: Int,
    private val stepCount: Int,
) {
    @Composable
    fun RowScope.Content() {
        // With 5 steps, index 3 reads "Continue"; indices 0–2 and 4 read "Next".
        Text(if (stepIndex == stepCount - 2) "Continue" else "Next")
    }
}

/*
 * Holds fixed composable label lambdas for the onboarding buttons, each rendering a single Text
 * and taking RowScope as receiver so it fits a button's content slot.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label content for the onboarding buttons.
 */
object OnboardingButtonLambdas {
    /**
     * The outlined and filled variants show identical labels; only the property names differ.
     */
    val haveKeyOutlined: @Composable RowScope.() -> Unit = { Text("I have API key") }
    val getAccessOutlined: @Composable RowScope.() -> Unit = { Text("Get access") }
    val backOutlined: @Composable RowScope.() -> Unit = { Text("Back") }
    val continueToDeliveries: @Composable RowScope.() -> Unit = { Text("Continue to Deliveries") }
    val haveKeyButton: @Composable RowScope.() -> Unit = { Text("I have API key") }
    val getAccessButton: @Composable RowScope.() -> Unit = { Text("Get access") }
    val backButton: @Composable RowScope.() -> Unit = { Text("Back") }
}

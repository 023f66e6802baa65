package app.delivery2

import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.components.textButtonLabel

/**
 * Returns the button itself as a slot lambda, so it can be passed wherever a composable slot is
 * expected.
 */
private fun backNavigationButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = onClick, content = VersionHistoryBackContent)
}

/**
 * Every button made here shows the shared textButtonLabel, whatever it is used for.
 */
private fun textActionButton(onClick: () -> Unit): @Composable () -> Unit = {
    TextButton(onClick = onClick, content = textButtonLabel)
}

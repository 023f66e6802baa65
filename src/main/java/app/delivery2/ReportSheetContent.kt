package app.delivery2

import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Returns the button itself as a slot lambda, so it can be passed wherever a composable slot is
 * expected.
 */
internal fun backNavigationButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = onClick, content = VersionHistoryBackContent)
}

/**
 * Every button made here shows the Close label, whatever it is used for.
 */
internal fun textActionButton(onClick: () -> Unit): @Composable () -> Unit = {
    TextButton(onClick = onClick, content = CloseActionContent)
}

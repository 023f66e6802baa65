package common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A bar with [title] on the left and [action] on the right, raised by [variant] dp of tonal
 * elevation.
 */
@Composable
fun FormActionBar(title: @Composable () -> Unit, action: @Composable () -> Unit, variant: Int) {
    Surface(tonalElevation = variant.dp) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(modifier = Modifier.weight(1f)) { ProvideTextStyle(MaterialTheme.typography.titleMedium) { title() } }
            action()
        }
    }
}

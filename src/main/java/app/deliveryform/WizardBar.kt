package app.deliveryform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The bottom bar of a form step: the local save status ([title]) above a Cancel/Back button, when
 * [onCancel] is given, and the button to the next step.
 */
@Composable
internal fun NextStepButton(
    title: String,
    text: String,
    enabled: Boolean,
    onNext: () -> Unit,
    onCancel: (() -> Unit)?,
    cancelText: String = "Cancel",
) {
    Surface(tonalElevation = 3.dp) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            if (title.isNotBlank()) {
                Text(title, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                if (onCancel != null) {
                    OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f)) { Text(cancelText) }
                }
                Button(onClick = onNext, enabled = enabled, modifier = Modifier.weight(1f)) { Text(text) }
            }
        }
    }
}

/** The heading of the save section. */
@Composable
internal fun SaveSectionHeadline(isEditMode: Boolean) {
    Text(if (isEditMode) "Save changes" else "Save delivery", style = MaterialTheme.typography.titleMedium)
}

/**
 * The save section's buttons: [launcher] runs first when given, then [saveHandler] saves and
 * "Save and exit" or "Save another" follows.
 */
@Composable
internal fun NotesAndConfirmRow(
    isEditMode: Boolean,
    launcher: (() -> Unit)?,
    saveHandler: (() -> Unit)?,
    onSaveAndExit: (() -> Unit)?,
    onSaveAnother: (() -> Unit)?,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = {
            launcher?.invoke()
            saveHandler?.invoke()
            onSaveAndExit?.invoke()
        }) { Text(if (isEditMode) "Save" else "Save and exit") }
        if (!isEditMode && onSaveAnother != null) {
            OutlinedButton(onClick = {
                launcher?.invoke()
                saveHandler?.invoke()
                onSaveAnother()
            }) { Text("Save another") }
        }
    }
}

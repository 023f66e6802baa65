package app.deliveryform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.PlaceIcons
import sk.telmevex.deliverytracker.R

/**
 * Button and list-item contents of the delivery form.
 *
 * This is a pure presentational helper — no state, no side effects.
 */
internal object DeliveryFormButtons {

    /** "Cancel" button content. */
    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = { Text("Cancel") }

    /** "Save equipment" button content. */
    val SAVE_EQUIPMENT_BUTTON: @Composable RowScope.() -> Unit = { Text("Save equipment") }

    /** "Take a photo" button row. */
    val TAKE_PHOTO_BUTTON: @Composable RowScope.() -> Unit = {
        Icon(PlaceIcons.camera, null, Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.take_a_photo))
    }

    /** "Choose file" button row. */
    val PICK_FILE_BUTTON: @Composable RowScope.() -> Unit = {
        Icon(PlaceIcons.photo, null, Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.choose_file))
    }

    /** "Use my location" button row. */
    val USE_LOCATION_BUTTON: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Place, null, Modifier.width(20.dp))
        Spacer(Modifier.width(8.dp))
        Text("Use my location")
    }

    /** Note: "Files from other devices use no download data…" */
    val FILES_NOTE: @Composable () -> Unit = {
        Text(
            text = "Files from other devices use no download data until you choose Download.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }

    /** Empty-state prompt when no files exist yet. */
    val NO_FILES_MESSAGE: @Composable () -> Unit = {
        Text(
            text = "No files yet. Choose a category, then take a photo or choose a file.",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

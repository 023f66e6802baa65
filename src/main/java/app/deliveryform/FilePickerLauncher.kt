package app.deliveryform

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.deliveryform.DeliveryFormUiState

/**
 * File-picker launcher — hides the dialog and opens the document picker for ZIP and binary files.
 */
internal class FilePickerLauncher(
    private val filePickerLauncher: ActivityResultLauncher<Array<String>>,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The dialog is hidden before the picker opens, so it is already closed while the document
        // picker is shown.
        showDialog.value = false
        // This MIME filter limits the choices to ZIP and generic binary documents.
        filePickerLauncher.launch(arrayOf("application/zip", "application/octet-stream"))
    }
}

/**
 * Media-picker launcher — opens the visual media picker.
 */
internal class MediaPickerLauncher(
    private val formState: State<DeliveryFormUiState>,
    private val mediaPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
) : () -> Unit {
    override fun invoke() {
        // Built with the request's default media type.
        mediaPickerLauncher.launch(PickVisualMediaRequest())
    }
}

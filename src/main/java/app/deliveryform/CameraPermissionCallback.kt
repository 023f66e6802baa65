/*
 * Chooses, on each tap, between asking for the CAMERA permission, running the plain takePhoto
 * action, or starting a capture through MediaCaptureUtils.launchCamera with the launchers and
 * shared state passed in.
 */
package app.deliveryform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import java.io.File
import app.deliveryform.DeliveryFormUiState

/**
 * Camera-permission "take photo" callback — requests the CAMERA permission when it is missing,
 * otherwise takes the photo or hands the capture over to the media capture helper.
 */
internal class CameraPermissionCallback(
    private val formState: State<DeliveryFormUiState>,
    private val context: Context,
    private val cameraPermissionLauncher: ActivityResultLauncher<String>,
    private val pendingPhotoCategory: MutableState<Boolean>,
    private val takePhoto: () -> Unit,
    private val cameraLauncher: ActivityResultLauncher<Uri>,
    private val photoLauncher: ActivityResultLauncher<Uri>,
    private val pendingCaptureUri: MutableState<Uri?>,
    private val capturedUri: MutableState<File?>,
    private val photoCategory: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The flag is written before the permission check, so it is already set when the
        // permission request is launched.
        pendingPhotoCategory.value = photoCategory
        val hasCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (!hasCamera) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else if (!pendingPhotoCategory.value) {
            // Reached only when the permission is granted and photoCategory is false.
            takePhoto()
        } else {
            // Permission is granted and photoCategory is true, so the capture helper receives both
            // launchers and all three shared states.
            MediaCaptureUtils.launchCamera(
                context,
                cameraLauncher,
                photoLauncher,
                pendingCaptureUri,
                pendingPhotoCategory,
                capturedUri,
            )
        }
    }
}

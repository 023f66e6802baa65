/*
 * Builds the media step of the delivery form, where every capture, pick and archive action ends in
 * a call on the view model. A picked file goes straight to the shared import lambda. A camera
 * capture takes longer: launchCamera receives the capture state (captureUri, captureFile,
 * recordVideo). The result callback receives the same state plus importReady. An effect keyed on
 * importReady then sends the captured uri to the same import. Imports and archiving run in the
 * composition's coroutine scope. Opening a file only stores it in previewed, which the dialog at
 * the end reads.
 */
package app.deliveryform

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.delivery.AttachmentDraft
import app.sync.attachmentDeleteOperation
import app.ui.compose3.MediaPreviewDialog
import java.io.File
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * The media step (route delivery_form_media): take a photo or record a video, choose files, pick
 * the category new files go under, and the delivery's files in a list, or a grid on wide
 * screens, each of which can be archived.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
operator fun MediaCaptureUtils.invoke(deliveryId: String, onBack: () -> Unit, onContinue: () -> Unit, model: DeliveryFormViewModel) {
    val context = LocalContext.current
    // Read again on each recomposition, so the local delivery id, the importing flag and the
    // errors are always current.
    val formState = model.formState.collectAsState()
    // Loads the delivery and its media from the server once per id.
    I.d_2.e(currentComposer, deliveryId, PreviewCoroutine(model, deliveryId.ifBlank { null }, null))
    // Work launched here is cancelled when the step leaves composition.
    val scope = rememberCoroutineScope()
    // Starts at the provider's default and is changed through the list's category picker; the
    // import lambda reads it at call time.
    val category = remember { FormDefaultProvider.defaultProvider22() as MutableState<PurchaseCategory> }
    // These states outlive the trip to the camera app, so the result callback can still find the
    // capture target.
    val captureUri = remember { mutableStateOf<Uri?>(null) }
    val captureFile = remember { mutableStateOf<File?>(null) }
    val recordVideo = remember { mutableStateOf(false) }
    // Set to true to hand a finished capture to the effect below.
    val importReady = remember { mutableStateOf(false) }
    val menuOpen = remember { mutableStateOf(false) }
    // Both launchers share one result callback, so photo and video results take the same path.
    val finished = CaptureFinishedFunction(context, captureUri, captureFile, model, recordVideo, importReady, 0)
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), finished)
    val videoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo(), finished)
    val takePhoto = { launchCamera(context, videoLauncher, photoLauncher, captureUri, recordVideo, captureFile) }
    // When permission is refused, nothing happens.
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takePhoto()
    }
    // Imports the files under the chosen category, with one location fix for all of them.
    val import = { uris: List<Uri>, mimeType: String ->
        if (uris.isNotEmpty()) {
            // Set before the coroutine starts, so the Next button and the menu are disabled at
            // once; any earlier upload error is cleared.
            model.state.value = model.state.value.copy(mediaImporting = true, mediaUploadError = "")
            // The category, local delivery id and timestamp are read now, so changing the category
            // later does not affect an import already started.
            val importer = LaunchCollectMediaLambda(
                true, context.applicationContext, uris, mimeType, category.value, formState.value.localDeliveryId, System.currentTimeMillis(),
            )
            scope.launch { importMediaCoroutine(importer, model, uris.size) }
        }
    }
    // An empty pick is ignored by the isNotEmpty check; the picker passes no type of its own,
    // while captures name one.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris -> import(uris, "") }
    // Resetting the flag before the import means each capture is imported once; the restart with
    // false does nothing.
    LaunchedEffect(importReady.value) {
        if (importReady.value) {
            val uri = captureUri.value
            importReady.value = false
            // The type follows the file name: "clip.mp4" gives "video/mp4", while any other name,
            // or no file, gives "image/jpeg".
            if (uri != null) import(listOf(uri), if (captureFile.value?.name?.endsWith(".mp4") == true) "video/mp4" else "image/jpeg")
        }
    }
    val onTakePhoto = CameraPermissionCallback(formState, context, cameraPermission, recordVideo, takePhoto, videoLauncher, photoLauncher, captureUri, captureFile, false)
    // The same callback as for photos; only the last argument differs.
    val onRecordVideo = CameraPermissionCallback(formState, context, cameraPermission, recordVideo, takePhoto, videoLauncher, photoLauncher, captureUri, captureFile, true)
    val onChooseFile = MediaPickerLauncher(formState, picker)
    // Archiving is keyed by the draft's local id and does not touch the importing flag.
    val onArchive: (AttachmentDraft) -> Unit = { draft -> scope.launch { model.deliveryRepository.attachmentDeleteOperation(draft.localId) } }
    // A file opens in the media preview, which downloads server files on request; its extra
    // button hands a local file to another app.
    val previewed = remember { mutableStateOf<AttachmentDraft?>(null) }
    val onOpen: (AttachmentDraft) -> Unit = { draft -> previewed.value = draft }
    // The list width decides the columns: a 600 dp screen gets a grid of 3, and 599 dp a single
    // list.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ScreenContent.DELIVERY_MEDIA_LABEL.invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onClick = onBack) { ScreenContent.BACK_BUTTON_4.invoke(currentComposer, 0) } },
                actions = {
                    Box {
                        IconButton(onClick = { menuOpen.value = true }) { ScreenContent.MORE_MEDIA_ACTIONS_BUTTON.invoke(currentComposer, 0) }
                        DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                            // The menu receives menuOpen so it can close itself.
                            MediaMenuItems(formState.value.mediaImporting, onRecordVideo, menuOpen)
                        }
                    }
                },
            )
        },
        bottomBar = {
            NextStepButton(formState.value.localSaveMessage, "Next: Installation", !formState.value.mediaImporting, onContinue, onBack, "Back")
        },
    ) { padding ->
        ChurchScreenContent(
            "Delivery media", formState.value.attachments, category.value, { category.value = it }, formState.value.mediaImporting,
            formState.value.mediaUploadError, formState.value.nextStepError, if (LocalConfiguration.current.screenWidthDp >= 600) 3 else 1,
            onRecordVideo, onChooseFile, onTakePhoto, onArchive, onOpen, Modifier.fillMaxSize().padding(padding).padding(16.dp),
        )
    }
    // Drawn after the Scaffold so it lies over the step; dismissing it clears previewed.
    previewed.value?.let { draft ->
        MediaPreviewDialog(draft, { previewed.value = null }, { openAttachment(context, draft) }, null, currentComposer, 0)
    }
}

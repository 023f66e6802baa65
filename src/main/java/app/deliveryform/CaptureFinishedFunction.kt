/*
 * Forwards a camera capture's finished callback, with its boolean outcome, to
 * MediaCaptureUtils.captureFinished, along with the context, Uri and temp-file states, view model
 * and camera and capture flags it was built with.
 */
package app.deliveryform

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class CaptureFinishedFunction(val context: Context, val uriState: MutableState<Uri?>, val tempFileState: MutableState<File?>, val viewModel: DeliveryFormViewModel, val cameraState: MutableState<Boolean>, val captureState: MutableState<Boolean>, val variant: Int) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        MediaCaptureUtils.captureFinished(
            context,
            uriState,
            tempFileState,
            viewModel,
            cameraState,
            captureState,
            p1,
        )
    }
}

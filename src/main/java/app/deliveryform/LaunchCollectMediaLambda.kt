/*
 * Runs CollectMediaLambda with the same arguments inside withContext, so the suspending caller
 * gets the drafts back once the IO-dispatched work ends.
 */
package app.deliveryform

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.delivery.AttachmentDraft
import app.deliveryform.PurchaseCategory as LocationState

class LaunchCollectMediaLambda(val useLocation: Boolean, val appContext: Context, val uris: List<Uri>, val fileName: String, val settings: LocationState, val folder: String, val timestamp: Long) { suspend fun invoke(): List<AttachmentDraft> {
        // Location lookup and media import run off the main thread
        return withContext(Dispatchers.IO) {
            // A fresh CollectMediaLambda is built on each call.
            CollectMediaLambda(useLocation, appContext, uris, fileName, settings, folder, timestamp).invoke()
        }
    }
}

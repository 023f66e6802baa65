/*
 * Turns a list of picked media Uris into attachment drafts. Each Uri is imported through
 * MediaFileUtils. When location use is on, every draft is stamped with one shared location
 * snapshot and the given timestamp.
 */
package app.deliveryform

import android.content.Context
import android.net.Uri
import app.delivery.AttachmentDraft
import app.deliveryform.PurchaseCategory as LocationState

class CollectMediaLambda(val useLocation: Boolean, val appContext: Context, val uris: List<Uri>, val fileName: String, val settings: LocationState, val folder: String, val timestamp: Long) { suspend fun invoke(): List<AttachmentDraft> {
        // The location is asked for once, before any import, so all drafts from one call carry the
        // same fix.
        val capturedLocation = if (useLocation) {
            MediaCaptureUtils.requestLocation(appContext, 3000L).toSnapshot()
        } else {
            null
        }
        return uris.mapNotNull { uri ->
            runCatching {
                MediaFileUtils.importMedia(
                    context = appContext,
                    source = uri,
                    mediaType = fileName,
                    sourceName = settings.key,
                    folderName = folder,
                ).let { draft ->
                    capturedLocation?.let { location ->
                        draft.copy(
                            gpsLatitude = location.latitude,
                            gpsLongitude = location.longitude,
                            gpsAccuracyMeters = location.accuracyMeters,
                            gpsCapturedAt = location.fixTime,
                            gpsStatus = location.status,
                            capturedAt = timestamp,
                        )
                    } ?: draft
                }
            }.getOrNull()
        }
    }
}

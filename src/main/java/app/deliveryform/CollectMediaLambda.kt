package app.deliveryform

import android.content.Context
import android.net.Uri
import media.MediaCaptureUtils
import media.MediaFileUtils
import app.delivery.AttachmentDraft

class CollectMediaLambda(val useLocation: Boolean, val appContext: Context, val uris: List<Uri>, val fileName: String, val settings: LocationState, val folder: String, val timestamp: Long) { suspend fun invoke(): List<AttachmentDraft> {
        val capturedLocation = if (useLocation) {
            // One location lookup, with 3000L as its argument, is shared by every imported item.
            MediaCaptureUtils.getLocation(appContext, 3000L).toSnapshot()
        } else {
            null
        }
        // A uri whose import throws is dropped, so the result can be shorter than uris. Empty uris
        // give an empty list.
        return uris.mapNotNull { uri ->
            runCatching {
                // timestamp is applied only together with a location; without one the draft stays
                // as imported.
                MediaFileUtils.importMedia(
                    context = appContext,
                    source = uri,
                    mediaType = fileName,
                    sourceName = settings.label,
                    folderName = folder,
                ).let { draft ->
                    capturedLocation?.let { location ->
                        draft.copy(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            accuracyMeters = location.accuracyMeters,
                            fixTime = location.fixTime,
                            status = location.status,
                            capturedAtMillis = timestamp,
                        )
                    } ?: draft
                }
            }.getOrNull()
        }
    }
}

package media.preview

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.annotation.RequiresApi

/** Frame lookup through the API 27 scaled-frame call, which decodes no more than a preview needs. */
@RequiresApi(27)
object FrameCompat {
    fun getFrame(retriever: MediaMetadataRetriever): Bitmap? =
        retriever.getScaledFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 320, 320)
}

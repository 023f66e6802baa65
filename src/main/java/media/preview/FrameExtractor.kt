/*
 * Opens a video file with MediaMetadataRetriever and returns its first frame and its length in
 * seconds, or null if any step fails.
 */
package media.preview

import androidx.compose.runtime.MutableState
import android.media.MediaMetadataRetriever
import android.os.Build
import java.io.File
import kotlinx.coroutines.CoroutineScope

class FrameExtractor(val fileState: MutableState<File?>) : suspend (CoroutineScope) -> VideoMetadata? {
    override suspend operator fun invoke(scope: CoroutineScope): VideoMetadata? {
        val retriever = MediaMetadataRetriever()
        return try {
            // A null file makes the !! throw, and the catch below turns that into a null result.
            retriever.setDataSource(fileState.value!!.path)
            val frame = if (Build.VERSION.SDK_INT >= 27) {
                FrameCompat.getFrame(retriever)
            } else {
                retriever.getFrameAtTime(0L)
            }
            // 9 is METADATA_KEY_DURATION, reported in milliseconds
            val durationSeconds = retriever.extractMetadata(9)?.toLongOrNull() ?: 0L

            // Milliseconds are truncated, so 2,999 ms gives 2 s. A missing or non-numeric duration
            // gives 0.
            VideoMetadata(
                frame = frame,
                durationSeconds = durationSeconds / 1000L,
            )
        } catch (_: Exception) {
            null
        } finally {
            // Runs on both success and failure, so the retriever is always released.
            retriever.release()
        }
    }
}

/*
 * Gives a produced state a video's first frame and duration, but only for local videos.
 */
package media.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FrameLoader(val isVideo: Boolean, val isLocal: Boolean, val fileState: MutableState<File?>) : suspend (ProduceStateScope<VideoMetadata?>) -> Unit {
    override suspend operator fun invoke(scope: ProduceStateScope<VideoMetadata?>) {
        if (isVideo && isLocal) {
            // Other media leave the state at its initial value. Extraction runs on Dispatchers.IO.
            scope.value = withContext(Dispatchers.IO, FrameExtractor(fileState))
        }
    }
}

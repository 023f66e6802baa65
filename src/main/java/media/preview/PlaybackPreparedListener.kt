/*
 * Once the video is prepared, marks it ready and moves playback to 1 ms.
 */
package media.preview

import androidx.compose.runtime.MutableState
import android.media.MediaPlayer
import android.widget.VideoView

class PlaybackPreparedListener(val videoView: VideoView, val ready: MutableState<Boolean>) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        ready.value = true
        videoView.seekTo(1)
    }
}

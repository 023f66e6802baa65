/*
 * Clears the playing flag when the media player reaches the end of playback.
 */
package media.preview

import androidx.compose.runtime.MutableState
import android.media.MediaPlayer

class PlaybackCompletionListener(val playing: MutableState<Boolean>) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        playing.value = false
    }
}

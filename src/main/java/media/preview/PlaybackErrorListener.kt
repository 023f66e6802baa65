/*
 * Sets the failed flag when the player reports an error.
 */
package media.preview

import androidx.compose.runtime.MutableState
import android.media.MediaPlayer

class PlaybackErrorListener(val failed: MutableState<Boolean>) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        failed.value = true
        // Returning true marks the error as handled, so the player does not call its completion
        // listener.
        return true
    }
}

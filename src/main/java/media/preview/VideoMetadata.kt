/*
 * Pairs an optional preview frame with a duration in whole seconds.
 */
package media.preview

import android.graphics.Bitmap

data class VideoMetadata(val frame: Bitmap?, val durationSeconds: Long)

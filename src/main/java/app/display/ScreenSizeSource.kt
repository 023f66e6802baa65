/*
 * Reports a square pixel size from the device display, using its longer side for both width and
 * height.
 */
package app.display

import Z2.h_2
import android.content.Context
import coil.size.Dimension

data class ScreenSizeSource(val context: Context) : h_2 {

    override suspend fun d(): PixelSize {
        val displayMetrics = context.resources.displayMetrics
        // The larger screen side is used for both dimensions.
        val max = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // A 1080x2400 display gives Pixels(2400) for each side.
        val dimension = Dimension.Pixels(max)

        return PixelSize(dimension, dimension)
    }
}

/*
 * Builds the draw cache for a text selection handle: each cache build renders the handle image and
 * a SrcIn tint filter in the handle color, then returns a draw step from LazyListBuilderLambda's
 * draw form that paints the content and, when visible, the handle. The image and filter are made
 * once per cache build and reused by every draw that follows until the cache is built again.
 */
package app.ui.compose

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import app.ui.lambdas.ProviderLambda

class ColorFilterDrawLambda(
    private val handleColor: Color,
    private val iconVisible: ProviderLambda,
    private val isLeft: Boolean
) : Function1<CacheDrawScope, DrawResult> {

    override fun invoke(scope: CacheDrawScope): DrawResult {
        // The image is sized from half the cache area's width, so a 48-pixel-wide area passes 24.
        val handleImage = scope.createHandleImage(scope.size.width / 2.0f)
        val sdkInt = Build.VERSION.SDK_INT
        val color = handleColor
        // Tint filter: the native blend-mode filter from API 29 on, a PorterDuff one before
        val filter: ColorFilter
        if (sdkInt >= 29) {
            filter = BlendModeColorFilterHelper.BlendModeColorFilter(color, BlendMode.SrcIn)
        } else {
            val argb = color.toArgb()
            val mode: PorterDuff.Mode = BlendMode.SrcIn.toPorterDuffMode()
            filter = PorterDuffColorFilter(argb, mode)
        }
        val colorFilter = BlendModeColorFilter(color, BlendMode.SrcIn, filter)
        return scope.onDrawWithContent(LazyListBuilderLambda(iconVisible, isLeft, handleImage, colorFilter))
    }
}

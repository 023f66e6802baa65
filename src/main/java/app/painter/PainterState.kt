/*
 * Adapts an Android Drawable into a Compose Painter that also follows its own lifetime in
 * composition. When remembered, it attaches a DrawableCallbackBridge as the drawable's callback,
 * makes the drawable visible and starts any animation. Being forgotten or abandoned undoes these
 * steps in reverse order. The bridge writes invalidateCount and drawableIntrinsicSize, which are
 * snapshot state, so the draw and intrinsicSize reads happen again when the drawable changes.
 * Alpha, color filter and layout direction are pushed straight onto the drawable.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.LayoutDirection as AndroidLayoutDirection
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class PainterState(
    val drawable: Drawable,
) : Painter(), RememberObserver {
    val invalidateCount = mutableStateOf(0)
    val drawableIntrinsicSize = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    )
    /**
     * The bridge is built on the first remember and then reused, so every remember attaches the
     * same callback object.
     */
    private val callback = lazy { DrawableCallbackBridge(this) }

    init {
        // The starting bounds equal the intrinsic size. A drawable without an intrinsic size keeps
        // its bounds until onDraw sets them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize.value

    override fun onRemembered() {
        drawable.callback = callback.value
        drawable.setVisible(/* visible = */ true, /* restart = */ true)
        (drawable as? Animatable)?.start()
    }

    /**
     * The animation stops before the drawable is hidden and the callback is cleared.
     */
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(/* visible = */ false, /* restart = */ false)
        // Clearing the callback removes the drawable's link back to this state.
        drawable.callback = null
    }

    override fun onAbandoned() {
        // This runs when the state was created but never remembered, so the same teardown applies.
        onForgotten()
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the counter makes this draw run again whenever the drawable invalidates itself.
        invalidateCount.value
        // The bounds follow the draw size on every pass, rounded to whole pixels. For example,
        // 100.6 by 40.4 becomes 101 by 40.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
        try {
            // Save and restore undo any canvas state the drawable changes while drawing.
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha, from 0 to 1, is scaled to 0 to 255 and clamped. For example, 0.5 becomes
        // 127.5, which rounds to 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells Painter the drawable applied the alpha itself.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears any filter already set.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Maps the Compose direction to the android.util.LayoutDirection constants.
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> AndroidLayoutDirection.LTR
                LayoutDirection.Rtl -> AndroidLayoutDirection.RTL
            }
        )
        return true
    }
}

/*
 * Forwards an Android Drawable's callbacks into a PainterState. Each invalidation bumps the
 * state's counter so Compose draws again, and re-reads the intrinsic size. Animation frame
 * scheduling and cancelling go to the main handler.
 */
package app.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

class DrawableCallbackBridge(
    private val state: PainterState,
) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        state.invalidateCount.value = state.invalidateCount.value + 1
        val drawable = state.drawable
        // The size is read from state.drawable, not from who. A negative width or height means
        // there is no intrinsic size and gives Size.Unspecified.
        state.drawableIntrinsicSize.value =
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            } else {
                Size.Unspecified
            }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, whenMillis: Long) {
        // whenMillis is an uptime value, which matches Handler.postAtTime, so an animated
        // drawable's next frame runs on the main thread.
        mainHandler.value.postAtTime(what, whenMillis)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}

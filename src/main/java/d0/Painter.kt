/*
 * Builds bitmap painters from packed offset and size values, and exposes a painter's filter
 * quality as a plain Int instead of value classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package d0

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** BitmapPainter(image, srcOffset, srcSize) with the offset and size packed. */
fun a_2(image: a0.f_2, srcOffset: Long, srcSize: Long): BitmapPainter =
    BitmapPainter(image.a.asImageBitmap(), IntOffset(srcOffset), IntSize(srcSize))

/** BitmapPainter.filterQuality */
var BitmapPainter.q: Int
    get() = filterQuality.value
    set(value) {
        // The Int is wrapped back into FilterQuality, and the getter returns its value, so a value
        // written here reads back as the same number.
        filterQuality = FilterQuality(value)
    }

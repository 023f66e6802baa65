@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Padding and size modifiers under the shortened names the app calls them by. Where a mask is
// passed, its bit i set means argument i (counting after the modifier) takes its default.

private fun Float.dpOr(default: Dp, mask: Int, bit: Int): Dp = if (mask and (1 shl bit) != 0) default else dp

/** Padding.kt */
object b_2 {
    /** offset(x) */
    @JvmStatic
    fun e(modifier: Modifier, x: Float): Modifier = modifier.offset(x = x.dp)

    /** padding(paddingValues) */
    @JvmStatic
    fun f(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** padding(all) */
    @JvmStatic
    fun g(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun h(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical) with defaults */
    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal.dpOr(0.dp, mask, 0), vertical.dpOr(0.dp, mask, 1))

    /** padding(start, top, end, bottom) with defaults */
    @JvmStatic
    fun j(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dpOr(0.dp, mask, 0), top.dpOr(0.dp, mask, 1), end.dpOr(0.dp, mask, 2), bottom.dpOr(0.dp, mask, 3))
}

/** Size.kt */
object c_2 {
    /** fillMaxWidth() */
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    /** fillMaxSize() */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** defaultMinSize(minWidth, minHeight) with defaults */
    @JvmStatic
    fun b(minWidth: Float, minHeight: Float, mask: Int): Modifier =
        Modifier.defaultMinSize(minWidth.dpOr(Dp.Unspecified, mask, 0), minHeight.dpOr(Dp.Unspecified, mask, 1))

    /** fillMaxSize() */
    @JvmStatic
    fun c(modifier: Modifier): Modifier = modifier.fillMaxSize()

    /** fillMaxWidth() */
    @JvmStatic
    fun d(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** height(height) */
    @JvmStatic
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** heightIn(min, max) with defaults */
    @JvmStatic
    fun g(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(min.dpOr(Dp.Unspecified, mask, 0), max.dpOr(Dp.Unspecified, mask, 1))

    /** size(size) */
    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** width(width) */
    @JvmStatic
    fun m(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** defaultMinSize(minWidth, minHeight) with defaults */
    @JvmStatic
    fun n(minWidth: Float, minHeight: Float, mask: Int): Modifier = b(minWidth, minHeight, mask)

    /** wrapContentSize(align) */
    @JvmStatic
    fun p(modifier: Modifier, align: Alignment): Modifier = modifier.wrapContentSize(align)
}

/** The BoxScope that Box content receives. */
object a_2 {
    @JvmField
    val a = BoxScopeHolder()

    class BoxScopeHolder : BoxScope by BoxScopeInstance {
        /** Modifier.matchParentSize() */
        fun b(): Modifier = Modifier.matchParentSize()
    }
}

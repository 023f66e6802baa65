@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import a0.I_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/** Density.toPx of a Dp given as Float. */
fun DrawScope.z(dp: Float): Float = androidx.compose.ui.unit.Dp(dp).toPx()

/** drawCircle(color, radius, center, style); bit 2 of [mask] centers the circle. */
fun DrawScope.Companion.l(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle, mask: Int) =
    scope.drawCircle(
        Color(color.toULong()),
        radius,
        if (mask and 4 != 0) scope.center else Offset(center),
        style = style,
    )

/** drawPath(path, brush, alpha, style); bit 2 of [mask] draws opaque, bit 3 fills. */
fun DrawScope.Companion.S(scope: DrawScope, path: Path, brush: I_2, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawPath(path, brush.brush, if (mask and 4 != 0) 1f else alpha, if (mask and 8 != 0) Fill else style!!)

/** Fill */
object h_2 {
}

/** Stroke(width, miter, cap, join); bit i of [mask] leaves argument i out. */
fun i_2(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke = Stroke(
    width = if (mask and 1 != 0) 0f else width,
    miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (mask and 4 != 0) Stroke.DefaultCap else when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
    join = if (mask and 8 != 0) Stroke.DefaultJoin else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
)

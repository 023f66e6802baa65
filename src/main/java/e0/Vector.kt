package e0

import a0.I_2
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Vector images under the shortened names the app builds them with. Path nodes are written as the
// classes below (or PathNodes from I.l0_2) and turned into PathNodes when the path is added.

/** A path node the app writes by its short name. */
abstract class Node {
    abstract fun toPathNode(): PathNode
}

/** PathNode.MoveTo */
class m_2(@JvmField val x: Float, @JvmField val y: Float) : Node() {
    override fun toPathNode() = PathNode.MoveTo(x, y)
}

/** PathNode.LineTo */
class l_2(@JvmField val x: Float, @JvmField val y: Float) : Node() {
    override fun toPathNode() = PathNode.LineTo(x, y)
}

/** PathNode.RelativeLineTo */
class q_2(@JvmField val dx: Float, @JvmField val dy: Float) : Node() {
    override fun toPathNode() = PathNode.RelativeLineTo(dx, dy)
}

/** PathNode.RelativeVerticalTo */
class s_2(@JvmField val dy: Float) : Node() {
    override fun toPathNode() = PathNode.RelativeVerticalTo(dy)
}

/** PathNode.VerticalTo */
class t_2(@JvmField val y: Float) : Node() {
    override fun toPathNode() = PathNode.VerticalTo(y)
}

/** PathNode.CurveTo */
class j_2(
    @JvmField val x1: Float,
    @JvmField val y1: Float,
    @JvmField val x2: Float,
    @JvmField val y2: Float,
    @JvmField val x3: Float,
    @JvmField val y3: Float,
) : Node() {
    override fun toPathNode() = PathNode.CurveTo(x1, y1, x2, y2, x3, y3)
}

/** PathNode.ArcTo of a half turn (no rotation, positive sweep) to (x, y). */
class h_2(@JvmField val horizontalRadius: Float, @JvmField val verticalRadius: Float, @JvmField val x: Float, @JvmField val y: Float) : Node() {
    override fun toPathNode() = PathNode.ArcTo(horizontalRadius, verticalRadius, 0f, false, true, x, y)
}

/** PathNode.Close */
object i_2 {
    @JvmField
    val b: PathNode = PathNode.Close
}

/** PathFillType.NonZero */
object z_2 {
    @JvmField
    val a: Int = 0
}

/**
 * ImageVector.Builder(name, width.dp, height.dp, viewport width, height, autoMirror); bit 7 of
 * [mask] leaves autoMirror out (false).
 */
class d_2(name: String, width: Float, height: Float, autoMirror: Boolean, mask: Int) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, width, height, autoMirror = mask and 128 == 0 && autoMirror)

    /** ImageVector.Builder.build() */
    fun b(): ImageVector = builder.build()

    companion object {
        /** Builder.addPath(nodes, fill, stroke, strokeLineWidth, strokeLineJoin, strokeLineMiter) */
        @JvmStatic
        fun a(builder: d_2, nodes: List<*>, fill: I_2?, stroke: I_2?, strokeLineWidth: Float, strokeLineJoin: Int, strokeLineMiter: Float) {
            builder.builder.addPath(
                pathData = nodes.map { if (it is Node) it.toPathNode() else it as PathNode },
                pathFillType = PathFillType.NonZero,
                fill = fill?.brush,
                stroke = stroke?.brush,
                strokeLineWidth = strokeLineWidth,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = when (strokeLineJoin) {
                    1 -> StrokeJoin.Round
                    2 -> StrokeJoin.Bevel
                    else -> StrokeJoin.Miter
                },
                strokeLineMiter = strokeLineMiter,
            )
        }
    }
}

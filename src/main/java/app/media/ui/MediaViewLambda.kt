/*
 * Carries four unrelated callbacks in six untyped fields, and each kind casts those fields its own
 * way. The checkbox kind reads colours and progress from State objects at draw time and refills
 * the paths of a CheckPathCache. The video kind attaches a MediaController and three playback
 * listeners to a VideoView before setting its path. The placement kind pairs each placeable with
 * its measurable by index and hands each pair to place, which resolves the child's alignment.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.media.ui

import android.content.Context
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.lerp
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.BoxChildDataNode
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import android.net.Uri
import app.deliveryform.MediaCaptureUtils
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.max
import media.preview.PlaybackCompletionListener
import media.preview.PlaybackErrorListener
import media.preview.PlaybackPreparedListener

/**
 * kind 0 draws the checkbox, kind 1 starts the camera through MediaCaptureUtils.launchCamera, kind
 * 2 configures and returns a VideoView, and every other kind places box children.
 */
class MediaViewLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : (Any) -> Any {
    /**
     * Kind 2 returns the same VideoView it received as first, and every other kind returns Unit.
     */
    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                // Box, border and the animated check mark
                with(arg as DrawScope) {
                    // The stroke width is floored to whole pixels. For example, at density 2.75,
                    // 2.dp is 5.5 px and becomes 5.
                    val strokeWidthPx = floor(checkStrokeWidth.toPx())
                    val boxColor = (first as State<Color>).value
                    val borderColor = (second as State<Color>).value
                    val radius = checkCornerRadius.toPx()
                    val halfStrokeWidthPx = strokeWidthPx / 2.0f
                    val stroke = Stroke(width = strokeWidthPx)
                    // Only the width is read, so the drawing assumes a square area. The check path
                    // below also scales y by the width.
                    val checkboxSize = size.width
                    // Equal colours need only one filled square. Otherwise the fill is inset by
                    // the stroke and the border is drawn over it.
                    if (boxColor == borderColor) {
                        drawRoundRect(
                            boxColor,
                            size = Size(checkboxSize, checkboxSize),
                            cornerRadius = CornerRadius(radius, radius),
                            style = Fill,
                        )
                    } else {
                        // With width 55, stroke 5 and radius 5.5, the fill starts at (5,5) with
                        // size 45 and radius max(0, 0.5) = 0.5.
                        val innerSize = checkboxSize - 2 * strokeWidthPx
                        val innerRadius = max(0.0f, radius - strokeWidthPx)
                        drawRoundRect(
                            boxColor,
                            topLeft = Offset(strokeWidthPx, strokeWidthPx),
                            size = Size(innerSize, innerSize),
                            cornerRadius = CornerRadius(innerRadius, innerRadius),
                            style = Fill,
                        )
                        // The border path is centred half a stroke in, at 2.5, so the 5 px stroke
                        // covers 0 to 5 from each edge. In the same example, size is 50 and radius
                        // is 3.
                        val borderSize = checkboxSize - strokeWidthPx
                        val borderRadius = radius - halfStrokeWidthPx
                        drawRoundRect(
                            borderColor,
                            topLeft = Offset(halfStrokeWidthPx, halfStrokeWidthPx),
                            size = Size(borderSize, borderSize),
                            cornerRadius = CornerRadius(borderRadius, borderRadius),
                            style = stroke,
                        )
                    }
                    val checkColor = (third as State<Color>).value
                    val checkFraction = (fourth as State<Float>).value
                    val crossCenterGravitation = (fifth as State<Float>).value
                    val checkStroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Square)
                    val width = size.width
                    // With gravitation 0, the points are (0.2,0.5), (0.4,0.7) and (0.8,0.3) in
                    // units of width, forming a check mark. With gravitation 1, all three points
                    // move to y 0.5 and form a flat line. leftY stays 0.5 either way.
                    val checkCrossX = lerp(0.4f, 0.5f, crossCenterGravitation)
                    val checkCrossY = lerp(0.7f, 0.5f, crossCenterGravitation)
                    val leftY = lerp(0.5f, 0.5f, crossCenterGravitation)
                    val rightY = lerp(0.3f, 0.5f, crossCenterGravitation)
                    val cache = sixth as CheckPathCache
                    // The cached paths are reset before they are refilled, because without the
                    // resets each draw would add to the previous draw's lines.
                    cache.checkPath.reset()
                    cache.checkPath.moveTo(0.2f * width, leftY * width)
                    cache.checkPath.lineTo(checkCrossX * width, checkCrossY * width)
                    cache.checkPath.lineTo(0.8f * width, width * rightY)
                    cache.pathMeasure.setPath(cache.checkPath, false)
                    cache.pathToDraw.reset()
                    // Only the first checkFraction of the path length is copied into pathToDraw.
                    // With width 55 and gravitation 0, the two strokes are about 15.6 and 31.1 px
                    // long, so fraction 0.5 keeps 23.3 px: the short stroke plus about 7.8 px of
                    // the long one.
                    cache.pathMeasure.getSegment(0.0f, cache.pathMeasure.length * checkFraction, cache.pathToDraw)
                    drawPath(cache.pathToDraw, checkColor, style = checkStroke)
                }
                return Unit
            }

            1 -> {
                // arg is not read here; all six values come from the fields.
                MediaCaptureUtils.launchCamera(
                    first as Context, second as ActivityResultLauncher<Uri>,
                    third as ActivityResultLauncher<Uri>, fourth as MutableState<Uri?>, fifth as MutableState<Boolean>, sixth as MutableState<File?>,
                )
                return Unit
            }

            2 -> {
                // second must be a Context and first must be the VideoView, and the controller is
                // anchored to that view.
                val mediaController = MediaController(second as Context)
                val view = first as VideoView
                mediaController.setAnchorView(view)
                view.setMediaController(mediaController)
                view.setOnErrorListener(
                    PlaybackErrorListener(fourth as MutableState<Boolean>)
                )
                view.setOnPreparedListener(
                    PlaybackPreparedListener(view, fifth as MutableState<Boolean>)
                )
                view.setOnCompletionListener(
                    PlaybackCompletionListener(sixth as MutableState<Boolean>)
                )
                // The path is set only after the controller and all three listeners are attached.
                view.setVideoPath(third as String)
                return view
            }

            else -> {
                val scope = arg as Placeable.PlacementScope
                // placeables and measurables are matched by index, so measurables needs at least
                // as many entries as placeables. Every placeable must also be non-null by the time
                // this runs.
                val placeables = first as Array<Placeable?>
                val measurables = second as List<Measurable>
                val measureScope = third as MeasureScope
                // Width and height are read from their IntRef holders at placement time, not when
                // this object was built.
                val boxWidth = fourth as Ref.IntRef
                val boxHeight = fifth as Ref.IntRef
                val policy = sixth as BoxMeasurePolicy
                var index = 0
                for (placeable in placeables) {
                    place(
                        scope,
                        placeable as Placeable,
                        measurables[index],
                        measureScope.layoutDirection,
                        boxWidth.element,
                        boxHeight.element,
                        policy.alignment,
                    )
                    index++
                }
                return Unit
            }
        }
    }
}

/** The checkbox's stroke width and corner radius. */
private val checkStrokeWidth = 2.dp
private val checkCornerRadius = 2.dp

/** The paths the checkbox drawing refills on every draw. */
class CheckPathCache(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathToDraw: Path = Path(),
)

/** Places a box child at its own alignment, or the box's when it has none. */
private fun place(
    scope: Placeable.PlacementScope,
    placeable: Placeable,
    measurable: Measurable,
    layoutDirection: LayoutDirection,
    boxWidth: Int,
    boxHeight: Int,
    alignment: Alignment,
) {
    /**
     * For example, a 40×20 child aligned Center in a 100×60 box lands at (30,20). With TopStart in
     * a right-to-left layout, it lands at x 60.
     */
    val childAlignment = (measurable.parentData as? BoxChildDataNode)?.alignment ?: alignment
    val position = childAlignment.align(IntSize(placeable.width, placeable.height), IntSize(boxWidth, boxHeight), layoutDirection)
    with(scope) { placeable.place(position) }
}

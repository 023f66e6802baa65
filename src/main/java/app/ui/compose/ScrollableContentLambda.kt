/*
 * Three-argument lambda whose id picks one of five behaviours. Form 0 remembers a
 * ColorFilterDrawLambda and attaches it to the given modifier with drawWithCache. Form 1 draws an
 * optional arrow icon and a title text. Forms 2 and 3 build outlined and filled action buttons
 * with remembered click lambdas. Any other id builds a scrolling modifier chain over a
 * ScrollState. Form 0 and the scroll form return a Modifier, and the rest return Unit.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.editor.EditorButtonContent
import app.ui.editor.PrimaryActionLambda
import app.ui.editor.PrimaryActionState
import app.ui.editor.SecondaryActionState
import app.ui.graphics.VectorPathBuilder
import app.ui.icons.IconCache
import app.ui.lambdas.ProviderLambda
import app.ui.scroll.ScrollClipModifiers
import app.ui.scroll.ScrollSemanticsLambda

/**
 * Only id 0 has a named constructor. Other ids use the primary constructor, where target must be a
 * String for 1, a SecondaryActionState for 2, a PrimaryActionState for 3 and a ScrollState for any
 * other id, or the casts in invoke throw.
 */
class ScrollableContentLambda(
    private val id: Int,
    private val target: Any?,
    private val flag: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    constructor(iconVisible: ProviderLambda, isLeft: Boolean) : this(0, iconVisible, isLeft)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val target = this.target
        val flag = this.flag
        when (id) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.startReplaceableGroup(-196777734)
                // Reads the handle color from the current text selection colors, so a theme change
                // flows into the draw lambda.
                val handleColor = composer.consume(LocalTextSelectionColors).handleColor
                composer.startReplaceableGroup(442417347)
                val iconVisible = target as ProviderLambda
                // Any change to the color, the visibility provider instance or the side marks the
                // remembered draw lambda stale.
                val invalid = composer.changed(handleColor.value.toLong()) or
                    composer.changedInstance(iconVisible) or
                    composer.changed(flag)
                var cached = composer.rememberedValue()
                // A new ColorFilterDrawLambda is created on the first composition or after a key
                // change; otherwise the remembered one is reused, so drawWithCache receives the
                // same lambda instance.
                if (invalid || cached === Composer.Empty) {
                    cached = ColorFilterDrawLambda(handleColor, iconVisible, flag)
                    composer.updateRememberedValue(cached)
                }
                val onBuildDrawCache = cached as (CacheDrawScope) -> DrawResult
                composer.endReplaceableGroup()
                val result = modifier.drawWithCache(onBuildDrawCache)
                composer.endReplaceableGroup()
                return result
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skips the group when the changed flags match and the composer allows skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The group wraps content present only when flag is true, keeping the text's
                    // slots stable when the flag flips.
                    composer.startReplaceGroup(-1829798359)
                    if (flag) {
                        // Arrow icon, built once and cached
                        var arrowIcon = IconCache.arrowForward
                        // The vector is built on first use and stored in IconCache, so later
                        // compositions reuse the same ImageVector.
                        if (arrowIcon == null) {
                            val builder = ImageVector.Builder("AutoMirrored.Filled.ArrowForward", 24.0f, 24.0f, true, 96)
                            val fillType = DefaultFillType
                            val fill = SolidColor(Color.Black)
                            val path = VectorPathBuilder(2)
                            // The path traces a right-pointing arrow: from (12, 4) along the upper
                            // edge of the head to (16.17, 11), along the shaft to (4, 11) and (4,
                            // 13), back to (16.17, 13), down to (12, 20), then to the tip at (20,
                            // 12) and closed to the start.
                            path.moveTo(12.0f, 4.0f)
                            path.lineToRelative(-1.41f, 1.41f)
                            path.lineTo(16.17f, 11.0f)
                            path.horizontalLineTo(4.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(12.17f)
                            path.lineToRelative(-5.58f, 5.59f)
                            path.lineTo(12.0f, 20.0f)
                            path.lineToRelative(8.0f, -8.0f)
                            path.close()
                            builder.addPath(path.nodes, fill, null, 1.0f, 2, 1.0f)
                            arrowIcon = builder.build()
                            IconCache.arrowForward = arrowIcon
                        }
                        Icon(arrowIcon, null, null, 0L, composer, 48, 12)
                        Spacer(composer, Modifier.width(10.dp))
                    }
                    composer.endReplaceGroup()
                    val textStyle = composer.consume(LocalTypography).titleSmall
                    Text(target as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65534)
                }
                return Unit
            }
            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // When the caller's flags carry no information about the modifier, the composer is
                // asked whether it changed, and the answer is merged into the flags used for the
                // skip test.
                val dirty = if ((changed and 0xe) == 0) changed or (if (!composer.changed(modifier)) 2 else 4) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // flag disables the button: true gives a disabled button and false an enabled
                    // one.
                    val enabled = !flag
                    val shape = composer.consume(LocalShapes).small
                    // Adds a minimum height of 48 dp after the caller's modifier.
                    val buttonModifier = modifier.heightIn(min = 48.dp)
                    composer.startReplaceGroup(-43382304)
                    val actionState = target as SecondaryActionState
                    // The click lambda is remembered and rebuilt only when the action state
                    // changes, so the button does not receive a new lambda on each recomposition.
                    val stateChanged = composer.changed(actionState)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === Composer.Empty) {
                        onClick = ProviderLambda(29, actionState)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.endReplaceGroup()
                    OutlinedButton(
                        action, buttonModifier, enabled, shape, null, null, null, null,
                        EditorButtonContent.secondary, composer, 805306368, 496
                    )
                }
                return Unit
            }
            3 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                val dirty = if ((changed and 0xe) == 0) changed or (if (!composer.changed(modifier)) 2 else 4) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val enabled = !flag
                    val shape = composer.consume(LocalShapes).small
                    val buttonModifier = modifier.heightIn(min = 48.dp)
                    composer.startReplaceGroup(-43396769)
                    // Same as form 2 except for the filled Button, the state type and the click
                    // lambda.
                    val actionState = target as PrimaryActionState
                    val stateChanged = composer.changed(actionState)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === Composer.Empty) {
                        onClick = PrimaryActionLambda(0, actionState)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.endReplaceGroup()
                    Button(
                        action, buttonModifier, enabled, shape, null, null, null, null, null,
                        EditorButtonContent.primary, composer, 805306368, 496
                    )
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                composer.startReplaceableGroup(1478351300)
                val overscrollEffect = ScrollableDefaults.overscrollEffect(composer)
                composer.startReplaceableGroup(773894976)
                // Remembers a coroutine scope for the lifetime of this composition slot, as
                // rememberCoroutineScope does: it is created only on the first composition, and
                // the remembered canceller cancels it when the slot leaves the composition.
                composer.startReplaceableGroup(-492369756)
                var cached = composer.rememberedValue()
                if (cached === Composer.Empty) {
                    val compositionScope = createCompositionCoroutineScope(composer)
                    val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
                    composer.updateRememberedValue(canceller)
                    cached = canceller
                }
                composer.endReplaceableGroup()
                val coroutineScope = (cached as CompositionScopedCoroutineScopeCanceller).coroutineScope
                composer.endReplaceableGroup()
                val scrollState = target as ScrollState
                val semanticsModifier = Modifier.semantics(false, ScrollSemanticsLambda(flag, scrollState, coroutineScope))
                val vertical = Orientation.Vertical
                // flag true scrolls vertically and false horizontally; the same flag goes to the
                // layout element.
                val orientation = if (flag) vertical else Orientation.Horizontal
                // Horizontal scrolling runs the other way in right-to-left layouts
                val reverseDirection = composer.consume(LocalLayoutDirection) != LayoutDirection.Rtl ||
                    orientation == vertical
                // Scrolling gestures use the state's own interaction source, and the overscroll
                // effect is shared with the effect modifier added below.
                val scrollableModifier = Modifier.scrollable(
                    scrollState, orientation, overscrollEffect, true, reverseDirection, null,
                    scrollState.internalInteractionSource
                )
                val layoutElement = ScrollingLayoutElement(scrollState, flag)
                // Modifiers apply outer to inner: semantics, then the clip for the orientation,
                // the overscroll effect, the gesture handling and finally the scrolling layout.
                val result = semanticsModifier
                    .then(if (orientation == vertical) ScrollClipModifiers.vertical else ScrollClipModifiers.horizontal)
                    .then(overscrollEffect.effectModifier)
                    .then(scrollableModifier)
                    .then(layoutElement)
                composer.endReplaceableGroup()
                return result
            }
        }
    }
}

/*
 * Adapts Material 3 composables and theme values to call sites that pass colors, sizes and
 * composable content in untyped or packed form. Each wrapper method runs its body through
 * composeWith with the caller's composer. It casts the content arguments to composable lambdas and
 * unpacks colors and dimensions. For every argument whose default bit is set, it puts in the
 * library's own default before calling the Material function. Extension properties on ColorScheme,
 * Typography, Shapes and TabPosition expose single theme members, with colors turned into packed
 * Longs by packed(), the inverse of color().
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package G

import I.composeWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.Typography
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.fromToken
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

// Material 3 under the shortened names the app calls it by. Colors come as packed Longs, Dp as
// Float, TextUnit as packed Long. Where a default mask is passed, bit i set means argument i of
// the library function (in its own order) takes its default; the value passed for it is a filler.

private fun Long.color() = Color(toULong())

/**
 * Color.value is the packed ULong; toLong keeps every bit, so packed() followed by color() gives
 * back the same Color.
 */
private fun Color.packed() = value.toLong()

/**
 * Reads one bit of the mask: `and` binds tighter than `!=`. For example, mask 6 (binary 110) sets
 * bits 1 and 2, so in Text the modifier becomes Modifier and the color becomes Color.Unspecified,
 * and every other argument is taken as passed.
 */
private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

/**
 * Casts an untyped content argument to a no-argument composable. A null would fail the cast to
 * this non-null type, so the optional slots below only reach here through ?.let.
 */
private fun content0(content: Any?) = content as @Composable () -> Unit

/** Row content, given the row scope under the name the app casts it to (t.Y_2). */
private fun rowContent(content: Any?): @Composable RowScope.() -> Unit = {
    Q.invokeComposable(content!!, t.Y_2, currentComposer, 0)
}

// ColorScheme members (colors packed).
val ColorScheme.a: Long get() = primary.packed()
/**
 * n and n_3 both read background, so either name gives the same packed value.
 */
val ColorScheme.n: Long get() = background.packed()
val ColorScheme.n_3: Long get() = background.packed()
val ColorScheme.p: Long get() = surface.packed()
val ColorScheme.r: Long get() = surfaceVariant.packed()
val ColorScheme.s: Long get() = onSurfaceVariant.packed()
val ColorScheme.w: Long get() = error.packed()
val ColorScheme.B: Long get() = outlineVariant.packed()
/**
 * The function form of s: it also returns onSurfaceVariant.
 */
fun ColorScheme.a(): Long = onSurfaceVariant.packed()

/** The list item colors cached on the scheme; this adapter keeps none, so they are built each time. */
var ColorScheme.R: H2_2?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}

// Typography members.
val Typography.f: TextStyle get() = headlineSmall
/**
 * f to o run down the type scale from headlineSmall to labelSmall; l and a() both return
 * bodySmall.
 */
val Typography.h: TextStyle get() = titleMedium
val Typography.i: TextStyle get() = titleSmall
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.m: TextStyle get() = labelLarge
val Typography.n: TextStyle get() = labelMedium
val Typography.o: TextStyle get() = labelSmall
fun Typography.a(): TextStyle = bodySmall

// Shapes members.
val Shapes.b: androidx.compose.foundation.shape.CornerBasedShape get() = small
/**
 * small (b) and medium (c) are returned as CornerBasedShape, so callers get the corner-based type
 * and not just Shape.
 */
val Shapes.c: androidx.compose.foundation.shape.CornerBasedShape get() = medium

// TabPosition members (Dp as Float).
val TabPosition.a: Float get() = left.value
/**
 * Dp.value is the plain number of dp, so a tab 90.dp wide reads as 90f here; left (a) is measured
 * the same way.
 */
val TabPosition.b: Float get() = width.value

/** LocalColorScheme, and color scheme lookups by token. */
object f0_2 {
    /**
     * This is the CompositionLocal object, not a ColorScheme; its value depends on the composition
     * it is read in.
     */
    @JvmField
    val a = LocalColorScheme

    /** The color of a ColorSchemeKeyTokens entry, given as its ordinal + 1. */
    @JvmStatic
    fun d(colorScheme: ColorScheme, token: Int): Long = colorScheme.fromToken(ColorSchemeKeyTokens.entries[token - 1]).packed()

    /** surfaceColorAtElevation(elevation) */
    @JvmStatic
    fun g(colorScheme: ColorScheme, elevation: Float): Long = colorScheme.surfaceColorAtElevation(elevation.dp).packed()
}

/** LocalTypography */
object J2_2 {
    /**
     * Like f0_2.a, this is the local itself rather than a Typography value.
     */
    @JvmField
    val a = LocalTypography
}

/** LocalShapes */
object S1_2 {
    /**
     * This is the local itself; the Shapes it yields depend on where it is read.
     */
    @JvmField
    val a = LocalShapes
}

/** The five list item colors the app passes to ListItem; only the container color is read from them. */
class H2_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long)

/** Button colors. */
class x_2(@JvmField val colors: ButtonColors) {
    /** copy(containerColor, contentColor, disabledContainerColor, disabledContentColor) */
    fun a(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long): x_2 =
        x_2(colors.copy(containerColor.color(), contentColor.color(), disabledContainerColor.color(), disabledContentColor.color()))
}

/**
 * defaultButtonColors is a member extension of ButtonDefaults, so ButtonDefaults.run brings it
 * into scope. It is internal to the library and is reachable here through the file's
 * INVISIBLE_MEMBER suppression. x_2.a can then recolour the result.
 */
object y_2 {
    /** ButtonDefaults.buttonColors() of [colorScheme] */
    @JvmStatic
    fun a(colorScheme: ColorScheme): x_2 = x_2(ButtonDefaults.run { colorScheme.defaultButtonColors })
}

/** Text */
object G2_2 {
    /**
     * Bit positions follow the library Text parameter list, not this method's argument order. Bits
     * 4, 6, 9 and 15 are never tested, so those Text parameters keep their defaults.
     */
    @JvmStatic
    fun b(
        text: Any?,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = composeWith(composer) {
        // Whenever the modifier or style bit is clear, the value is asserted with !!, so the
        // caller must pass a real one. text is cast to String, so an AnnotatedString fails here.
        // TextUnit(Long) rebuilds each size from its packed bits, and TextOverflow is rebuilt from
        // its Int value.
        Text(
            text = text as String,
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            color = if (default.isDefault(2)) Color.Unspecified else color.color(),
            fontSize = if (default.isDefault(3)) TextUnit.Unspecified else TextUnit(fontSize),
            fontWeight = if (default.isDefault(5)) null else fontWeight,
            letterSpacing = if (default.isDefault(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
            textDecoration = if (default.isDefault(8)) null else textDecoration,
            lineHeight = if (default.isDefault(10)) TextUnit.Unspecified else TextUnit(lineHeight),
            overflow = if (default.isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
            softWrap = if (default.isDefault(12)) true else softWrap,
            maxLines = if (default.isDefault(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.isDefault(14)) 1 else minLines,
            style = if (default.isDefault(16)) LocalTextStyle.current else style!!,
        )
    }
}

/** Icon */
object I0_2 {
    /**
     * The mask follows Icon(imageVector, contentDescription, modifier, tint): bit 2 is the
     * modifier and bit 3 the tint.
     */
    @JvmStatic
    fun a(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // With bit 3 set, the tint is LocalContentColor.current, read inside composeWith, and
            // not the packed value passed in.
            Icon(
                imageVector,
                contentDescription,
                if (default.isDefault(2)) Modifier else modifier!!,
                if (default.isDefault(3)) LocalContentColor.current else tint.color(),
            )
        }
}

/** Buttons, Card, HorizontalDivider and the theme values. */
object k0_2 {
    /** Button(onClick, modifier, enabled, shape, colors, ..., content) */
    @JvmStatic
    fun a(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: x_2?,
        elevation: Any?,
        border: Any?,
        contentPadding: Any?,
        interactionSource: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composeWith(composer) {
        // With bit 4 clear, the colors come from the ButtonColors inside the x_2, for example one
        // built by y_2.a and recoloured by x_2.a. Content goes through rowContent so the app's
        // lambda receives the row scope.
        Button(
            onClick = onClick as () -> Unit,
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            enabled = if (default.isDefault(2)) true else enabled,
            shape = if (default.isDefault(3)) ButtonDefaults.shape else shape!!,
            colors = if (default.isDefault(4)) ButtonDefaults.buttonColors() else colors!!.colors,
            content = rowContent(content),
        )
    }

    /** Card(modifier, ..., content) */
    @JvmStatic
    fun b(modifier: Modifier?, shape: Any?, colors: Any?, elevation: Any?, content: Any, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // Card's mask starts at bit 0 because modifier is its first parameter. The content is
            // handed to Q.invokeComposable with Card's own receiver (this) in place of a row
            // scope.
            Card(
                modifier = if (default.isDefault(0)) Modifier else modifier!!,
                content = { Q.invokeComposable(content, this, currentComposer, 0) },
            )
        }

    /** HorizontalDivider(modifier, thickness, color) */
    @JvmStatic
    fun h(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // thickness is plain dp, so 1f gives 1.dp. With bit 1 or 2 set, DividerDefaults
            // supplies the thickness or color.
            HorizontalDivider(
                if (default.isDefault(0)) Modifier else modifier!!,
                if (default.isDefault(1)) DividerDefaults.Thickness else thickness.dp,
                if (default.isDefault(2)) DividerDefaults.color else color.color(),
            )
        }

    /** IconButton(onClick, modifier, enabled, ..., content) */
    @JvmStatic
    fun i(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // IconButton's content has no RowScope receiver, so it goes through content0 rather
            // than rowContent.
            IconButton(
                onClick = onClick as () -> Unit,
                modifier = if (default.isDefault(1)) Modifier else modifier!!,
                enabled = if (default.isDefault(2)) true else enabled,
                content = content0(content),
            )
        }

    /** OutlinedButton(onClick, modifier, enabled, shape, ..., content) */
    @JvmStatic
    fun k(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: Any?,
        elevation: Any?,
        border: Any?,
        contentPadding: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composeWith(composer) {
        // Bit 3 falls back to ButtonDefaults.outlinedShape, a different default from the one the
        // plain Button wrapper uses.
        OutlinedButton(
            onClick = onClick as () -> Unit,
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            enabled = if (default.isDefault(2)) true else enabled,
            shape = if (default.isDefault(3)) ButtonDefaults.outlinedShape else shape!!,
            content = rowContent(content),
        )
    }

    /** TextButton(onClick, modifier, enabled, ..., content) */
    @JvmStatic
    fun m(
        onClick: Function0<*>?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Any?,
        colors: Any?,
        elevation: Any?,
        border: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composeWith(composer) {
        // The nullable onClick is cast to a non-null function type, so the caller must pass one.
        TextButton(
            onClick = onClick as () -> Unit,
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            enabled = if (default.isDefault(2)) true else enabled,
            content = rowContent(content),
        )
    }

    /** MaterialTheme.colorScheme */
    @JvmStatic
    fun q(composer: Composer): ColorScheme = composeWith(composer) { MaterialTheme.colorScheme }

    /** MaterialTheme.typography */
    @JvmStatic
    fun r(composer: Composer): Typography = composeWith(composer) { MaterialTheme.typography }
}

/** Surface */
object X1_2 {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) */
    @JvmStatic
    fun a(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composeWith(composer) {
        // The surface color is resolved first because the default content color comes from it.
        // With bits 2 and 3 both set, contentColorFor(surface) gives onSurface. With only bit 3
        // set, the content color is derived from the packed color that was passed.
        val surfaceColor = if (default.isDefault(2)) MaterialTheme.colorScheme.surface else color.color()
        // The fallbacks are RectangleShape, 0.dp for both elevations and no border; the mask
        // starts at bit 0 with modifier.
        Surface(
            modifier = if (default.isDefault(0)) Modifier else modifier!!,
            shape = if (default.isDefault(1)) RectangleShape else shape!!,
            color = surfaceColor,
            contentColor = if (default.isDefault(3)) contentColorFor(surfaceColor) else contentColor.color(),
            tonalElevation = if (default.isDefault(4)) 0.dp else tonalElevation.dp,
            shadowElevation = if (default.isDefault(5)) 0.dp else shadowElevation.dp,
            border = if (default.isDefault(6)) null else border,
            content = content0(content),
        )
    }

    /** Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation, border, interactionSource, content) */
    @JvmStatic
    fun b(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        interactionSource: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composeWith(composer) {
        // Same steps as in a, but each bit is shifted by one because this overload starts with
        // onClick: the color is bit 4 and the content color bit 5.
        val surfaceColor = if (default.isDefault(4)) MaterialTheme.colorScheme.surface else color.color()
        // Passing onClick selects the clickable Surface overload; enabled (bit 2) set to false
        // stops it from reacting to clicks.
        Surface(
            onClick = onClick as () -> Unit,
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            enabled = if (default.isDefault(2)) true else enabled,
            shape = if (default.isDefault(3)) RectangleShape else shape!!,
            color = surfaceColor,
            contentColor = if (default.isDefault(5)) contentColorFor(surfaceColor) else contentColor.color(),
            tonalElevation = if (default.isDefault(6)) 0.dp else tonalElevation.dp,
            shadowElevation = if (default.isDefault(7)) 0.dp else shadowElevation.dp,
            border = if (default.isDefault(8)) null else border,
            content = content0(content),
        )
    }
}

// Checkbox, RadioButton and Switch come with their default arguments already applied: the
// modifier, enabled (true), colors and interaction source that follow are fillers.

/** Checkbox(checked, onCheckedChange) */
object U_2 {
    /**
     * Unlike the other fillers, the modifier is still forwarded, with null meaning Modifier. A
     * null onCheckedChange leaves the checkbox non-interactive.
     */
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, composer: Composer, changed: Int) =
        composeWith(composer) { Checkbox(checked, onCheckedChange as ((Boolean) -> Unit)?, modifier ?: Modifier) }
}

/** RadioButton(selected, onClick) */
object A1_2 {
    /** The radio button's stroke width. */
    @JvmField
    val c: Float = 2f

    /**
     * Same handling as U_2.a: a null modifier becomes Modifier, and a null onClick makes the radio
     * button non-clickable.
     */
    @JvmStatic
    fun a(selected: Boolean, onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, composer: Composer, changed: Int) =
        composeWith(composer) { RadioButton(selected, onClick as (() -> Unit)?, modifier ?: Modifier) }
}

/** Switch(checked, onCheckedChange) */
object f2_2 {
    /**
     * A null onCheckedChange leaves the switch non-interactive; a null modifier becomes Modifier.
     */
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, composer: Composer, changed: Int) =
        composeWith(composer) { Switch(checked, onCheckedChange as ((Boolean) -> Unit)?, modifier ?: Modifier) }
}

/** LinearProgressIndicator(progress, modifier); the two colors are fillers for their defaults. */
object x1_2 {
    /**
     * The lambda overload is used, so the indicator calls progress itself; a lambda returning
     * 0.25f fills a quarter of the track. The modifier is non-null and there is no mask.
     */
    @JvmStatic
    fun c(progress: Function0<*>, modifier: Modifier, color: Long, trackColor: Long, composer: Composer, changed: Int) =
        composeWith(composer) { LinearProgressIndicator(progress = progress as () -> Float, modifier = modifier) }
}

/** AlertDialog */
object l_2 {
    /**
     * confirmButton has no default, so no bit is tested for it and it is always shown. The
     * remaining bits follow AlertDialog's own parameter order.
     */
    @JvmStatic
    fun a(
        onDismissRequest: Function0<*>,
        confirmButton: Any,
        modifier: Modifier?,
        dismissButton: Any?,
        title: Any?,
        text: Any?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        tonalElevation: Float,
        properties: DialogProperties?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composeWith(composer) {
        // Each set bit from 7 to 12 takes the matching member of this object; for example, bit 8
        // gives AlertDialogDefaults.containerColor.
        val defaults = androidx.compose.material3.AlertDialogDefaults
        // dismissButton, title and text are left out either when their bit is set or when the
        // caller passes null, so a null with a clear bit is accepted. Bit 13 falls back to a fresh
        // DialogProperties().
        AlertDialog(
            onDismissRequest = onDismissRequest as () -> Unit,
            confirmButton = content0(confirmButton),
            modifier = if (default.isDefault(2)) Modifier else modifier!!,
            dismissButton = if (default.isDefault(3)) null else dismissButton?.let { content0(it) },
            title = if (default.isDefault(5)) null else title?.let { content0(it) },
            text = if (default.isDefault(6)) null else text?.let { content0(it) },
            shape = if (default.isDefault(7)) defaults.shape else shape!!,
            containerColor = if (default.isDefault(8)) defaults.containerColor else containerColor.color(),
            iconContentColor = if (default.isDefault(9)) defaults.iconContentColor else iconContentColor.color(),
            titleContentColor = if (default.isDefault(10)) defaults.titleContentColor else titleContentColor.color(),
            textContentColor = if (default.isDefault(11)) defaults.textContentColor else textContentColor.color(),
            tonalElevation = if (default.isDefault(12)) defaults.TonalElevation else tonalElevation.dp,
            properties = if (default.isDefault(13)) DialogProperties() else properties!!,
        )
    }
}

/** ListItem(headlineContent, modifier, supportingContent, trailingContent, leadingContent, colors) */
object w_2 {
    /**
     * There is no default mask: a null modifier becomes Modifier, and a null slot stays empty.
     * With colors null the library defaults apply. Otherwise only the container color is replaced,
     * and every other list item color keeps its default.
     */
    @JvmStatic
    fun b(headline: Any, modifier: Modifier?, supporting: Any?, trailing: Any?, leading: Any?, colors: H2_2?, composer: Composer, changed: Int) =
        composeWith(composer) {
            // headline is the only slot that must be non-null, since it goes through content0
            // directly.
            ListItem(
                headlineContent = content0(headline),
                modifier = modifier ?: Modifier,
                supportingContent = supporting?.let { content0(it) },
                trailingContent = trailing?.let { content0(it) },
                leadingContent = leading?.let { content0(it) },
                colors = if (colors == null) ListItemDefaults.colors() else ListItemDefaults.colors(containerColor = colors.a.color()),
            )
        }
}

/** ListItem, called from composable code. */
object S0_2 {
    @Composable
    @JvmStatic
    fun a(
        headline: @Composable () -> Unit,
        modifier: Modifier,
        supporting: (@Composable () -> Unit)?,
        trailing: (@Composable () -> Unit)?,
        colors: H2_2?,
        tonalElevation: Float,
        shadowElevation: Float,
    ) = ListItem(
        headlineContent = headline,
        modifier = modifier,
        supportingContent = supporting,
        trailingContent = trailing,
        colors = if (colors == null) ListItemDefaults.colors() else ListItemDefaults.colors(containerColor = colors.a.color()),
        tonalElevation = tonalElevation.dp,
        shadowElevation = shadowElevation.dp,
    )
}

/** OutlinedTextField(value, onValueChange, modifier, label, supportingText, visualTransformation, ...) */
object l1_2 {
    /**
     * Bit positions follow OutlinedTextField's full parameter list, not this method's arguments:
     * the modifier is bit 2, label bit 6, supportingText bit 12 and shape bit 21.
     */
    @JvmStatic
    fun a(
        value: Any?,
        onValueChange: Function1<*, *>,
        modifier: Modifier?,
        enabledOrReadOnly: Boolean,
        textStyle: TextStyle?,
        label: Any?,
        supportingText: Any?,
        visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        interactionSource: Any?,
        shape: Shape?,
        colors: TextFieldColors?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = composeWith(composer) {
        // singleLine is resolved first because the maxLines default depends on it. With bit 18
        // set, a single-line field gets 1 and a multi-line one gets Int.MAX_VALUE.
        val single = if (default.isDefault(17)) false else singleLine
        // value is cast to String, so this wrapper uses the String overload, not the
        // TextFieldValue one. When their bits are clear, visualTransformation, keyboardOptions,
        // keyboardActions, shape and colors must be non-null; a PasswordVisualTransformation is
        // one valid value.
        OutlinedTextField(
            value = value as String,
            onValueChange = onValueChange as (String) -> Unit,
            modifier = if (default.isDefault(2)) Modifier else modifier!!,
            label = if (default.isDefault(6)) null else label?.let { content0(it) },
            supportingText = if (default.isDefault(12)) null else supportingText?.let { content0(it) },
            visualTransformation = if (default.isDefault(14)) VisualTransformation.None else visualTransformation!!,
            keyboardOptions = if (default.isDefault(15)) KeyboardOptions.Default else keyboardOptions!!,
            keyboardActions = if (default.isDefault(16)) KeyboardActions.Default else keyboardActions!!,
            singleLine = single,
            maxLines = if (default.isDefault(18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default.isDefault(19)) 1 else minLines,
            shape = if (default.isDefault(21)) OutlinedTextFieldDefaults.shape else shape!!,
            colors = if (default.isDefault(22)) OutlinedTextFieldDefaults.colors() else colors!!,
        )
    }
}

/** OutlinedTextFieldDefaults */
object e1_2 {
    /**
     * One instance is shared by every caller; OutlinedDefaults holds no state.
     */
    @JvmField
    val a = OutlinedDefaults()

    /**
     * isError is fixed to false, so the box always draws with the non-error colors from colors.
     */
    class OutlinedDefaults {
        /** OutlinedTextFieldDefaults.ContainerBox(enabled, isError = false, interactionSource, colors, shape) */
        @Composable
        fun a(enabled: Boolean, interactionSource: InteractionSource, colors: TextFieldColors, shape: Shape) =
            OutlinedTextFieldDefaults.ContainerBox(enabled, false, interactionSource, colors, shape)
    }
}

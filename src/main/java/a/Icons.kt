/*
 * Supplies material icons, a clamp and a null check, a Typeface style mapping, and an AsyncImage
 * call for callers that pass the composer explicitly. The Save icon is built on the first call of
 * G and cached in a private field, while c is a public slot that other code fills.
 */
@file:Suppress("UNCHECKED_CAST")

package a

import I.composeWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.util.Preconditions
import coil.compose.AsyncImage

object a_2 {
    /** The built Filled.PlayArrow icon, once the app has built it. */
    @JvmField
    var c: ImageVector? = null

    /**
     * Null until G first runs; later calls of G return this same ImageVector.
     */
    private var save: ImageVector? = null

    /** Icons.Filled.Warning */
    @JvmStatic
    fun J(): ImageVector = Icons.Filled.Warning

    /** Icons.Filled.Save (material-icons-extended's path). */
    @JvmStatic
    fun G(): ImageVector = save ?: materialIcon(name = "Filled.Save") {
        // Three subpaths, each opened by moveTo and ended by close; the relative commands measure
        // from the current point.
        materialPath {
            moveTo(17.0f, 3.0f)
            lineTo(5.0f, 3.0f)
            curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            verticalLineToRelative(14.0f)
            curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
            horizontalLineToRelative(14.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            lineTo(21.0f, 7.0f)
            lineToRelative(-4.0f, -4.0f)
            close()
            moveTo(12.0f, 19.0f)
            curveToRelative(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
            // A reflective curve uses the mirror of the previous control point as its first
            // control point, so it joins the curve before it smoothly.
            reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f)
            reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
            reflectiveCurveToRelative(-1.34f, 3.0f, -3.0f, 3.0f)
            close()
            moveTo(15.0f, 9.0f)
            lineTo(5.0f, 9.0f)
            lineTo(5.0f, 5.0f)
            horizontalLineToRelative(10.0f)
            verticalLineToRelative(4.0f)
            close()
        }
    }.also { save = it }

    /** value.coerceIn(minimum, maximum) */
    @JvmStatic
    fun u(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    /** Preconditions.checkNotNull(reference, message) */
    @JvmStatic
    fun <T : Any> o(reference: T?, message: String): T = Preconditions.checkNotNull(reference, message)

    /** The android.graphics.Typeface style of a font weight and style (bold from weight 600). */
    @JvmStatic
    fun F(weight: FontWeight, style: Int): Int {
        // W500 is not bold, while W600 and anything heavier is.
        val bold = weight >= FontWeight.W600
        // style is compared with the Int value of FontStyle.Italic.
        val italic = style == FontStyle.Italic.value
        // Example: W700 with italic gives BOLD_ITALIC, and W400 without italic gives NORMAL.
        return when {
            bold && italic -> android.graphics.Typeface.BOLD_ITALIC
            bold -> android.graphics.Typeface.BOLD
            italic -> android.graphics.Typeface.ITALIC
            else -> android.graphics.Typeface.NORMAL
        }
    }

    /** AsyncImage(model, contentDescription, modifier); the other arguments keep their defaults. */
    @JvmStatic
    fun a(model: Any?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) { AsyncImage(model, contentDescription, modifier) }
}

package p0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** SoftwareKeyboardController.hide() */
fun SoftwareKeyboardController.a() = hide()

/** The platform composition locals. */
object h0_2 {
    /** LocalDensity */
    @JvmField
    val e: ProvidableCompositionLocal<Density> = LocalDensity

    /** LocalFocusManager */
    @JvmField
    val f: ProvidableCompositionLocal<FocusManager> = LocalFocusManager

    /** LocalFontFamilyResolver */
    @JvmField
    val h: ProvidableCompositionLocal<FontFamily.Resolver> = LocalFontFamilyResolver

    /** LocalLayoutDirection */
    @JvmField
    val k: ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection

    /** LocalSoftwareKeyboardController */
    @JvmField
    val m: ProvidableCompositionLocal<SoftwareKeyboardController?> = LocalSoftwareKeyboardController
}

package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object AppCompositionLocals {
    /** True on a narrow window (under 600dp wide); AppTheme provides it. */
    val LocalCompactLayout: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
}

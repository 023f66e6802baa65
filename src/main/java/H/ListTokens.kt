@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package H

import androidx.compose.material3.tokens.ColorSchemeKeyTokens

/**
 * The list item's tokens as LabeledFieldRow reads them: color keys as their ordinal + 1 (the form
 * G.f0_2.d takes) and the container elevation in dp.
 */
object B_2 {
    @JvmField
    val b = ColorSchemeKeyTokens.OnSurfaceVariant.ordinal + 1

    @JvmField
    val d = ColorSchemeKeyTokens.OnSurfaceVariant.ordinal + 1

    @JvmField
    val e = 0.0F

    @JvmField
    val f = ColorSchemeKeyTokens.OnSurfaceVariant.ordinal + 1
}

package B0

import androidx.compose.ui.text.font.FontWeight

/** FontWeight.Normal */
val FontWeight.Companion.k: FontWeight get() = Normal

/** FontWeight.SemiBold */
val FontWeight.Companion.m: FontWeight get() = SemiBold

/** FontWeight.Bold */
val FontWeight.Companion.n: FontWeight get() = Bold

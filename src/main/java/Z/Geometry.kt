@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package Z

import androidx.compose.ui.geometry.Offset

// Compose geometry under the shortened names the app calls it by; offsets as their packed values.

/** Offset, packed. */
val Offset.a: Long get() = packedValue

/** offset * factor on a packed offset. */
fun Offset.Companion.h(factor: Float, offset: Long): Long = (Offset(offset) * factor).packedValue

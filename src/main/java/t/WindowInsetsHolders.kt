@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package t

import I.readPrivate
import I.writePrivate
import androidx.compose.foundation.layout.InsetsListener
import androidx.compose.foundation.layout.WindowInsetsHolder

/** How many accessors use the holder's insets on its view. */
var WindowInsetsHolder.s: Int
    get() = readPrivate(this, "accessCount") as Int
    set(value) = writePrivate(this, "accessCount", value)

/** The listener that feeds the view's window insets into the holder. */
val WindowInsetsHolder.t_3: InsetsListener get() = readPrivate(this, "insetsListener") as InsetsListener

/*
 * Two short-named helpers: one adds a pointer change to a VelocityTracker, the other returns a
 * lazy grid line's child constraints as the packed Long of Constraints, reached through the file's
 * visibility suppressions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package k0

import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange

object e_2 {
    /** VelocityTracker.addPointerInputChange(change) */
    @JvmStatic
    fun a(tracker: VelocityTracker, change: PointerInputChange) = tracker.addPointerInputChange(change)
}

/** childConstraints(startSlot, span), packed. */
fun LazyGridMeasuredLineProvider.c(startSlot: Int, span: Int): Long = childConstraints(startSlot, span).value

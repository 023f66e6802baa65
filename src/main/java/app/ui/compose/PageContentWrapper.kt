/*
 * Composable body that calls SelectionHandle with the offset provider, start flag, text direction,
 * crossed state and modifier it was built with.
 */
package app.ui.compose

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection

class PageContentWrapper(
    private val offsetProvider: OffsetProvider,
    private val isStartHandle: Boolean,
    private val direction: ResolvedTextDirection,
    private val handlesCrossed: Boolean,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on come from the stored value with its lowest bit set, not from the
        // changed argument.
        val flags = updateChangedFlags(changedFlags or 1)
        SelectionHandle(offsetProvider, isStartHandle, direction, handlesCrossed, modifier, composer, flags)
    }
}

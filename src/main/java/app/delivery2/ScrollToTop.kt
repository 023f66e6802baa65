/*
 * Jumps a lazy list instantly to its first item, without animation.
 */
package app.delivery2

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.scrollToTop() {
    scrollToItem(0)
}

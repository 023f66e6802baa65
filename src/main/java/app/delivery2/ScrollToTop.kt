package app.delivery2

import androidx.compose.foundation.lazy.LazyListState

private suspend fun LazyListState.scrollToTop() {
    // Jumps to the first item at once, with no animation.
    scrollToItem(0)
}

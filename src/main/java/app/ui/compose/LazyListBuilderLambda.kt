/*
 * Lambda with two forms selected by id. Form 0 is the per-frame draw step built by
 * ColorFilterDrawLambda: it draws the content, then the cached handle image with its tint filter,
 * mirrored for a left handle. Form 1 fills a lazy list: it adds an empty-state item when loading
 * has finished with no entries, then one item per entry, with keys, content types and content all
 * drawn from the same list.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import app.ui.editor.ListKeyLambda
import app.ui.lambdas.ScreenContent as EmptyListContentLambda
import app.ui.reports.ReportItemContent
import app.ui.reports.DeliveryListUiState as ReportListState

@Suppress("UNCHECKED_CAST")
class LazyListBuilderLambda private constructor(
    private val id: Int,
    private val first: Any?,
    private val flag: Boolean,
    private val second: Any?,
    private val third: Any?
) : Function1<Any?, Unit> {

    constructor(iconVisible: () -> Any?, isLeft: Boolean, handleImage: ImageBitmap, colorFilter: BlendModeColorFilter) :
        this(0, iconVisible, isLeft, handleImage, colorFilter)

    constructor(listState: ReportListState, entries: List<*>, selectable: Boolean, selection: MutableState<*>) :
        this(1, listState, selectable, entries, selection)

    override fun invoke(receiver: Any?) {
        when (id) {
            0 -> {
                val scope = receiver as ContentDrawScope
                scope.drawContent()
                // The visibility provider is called on every run of this draw step, so the handle
                // can appear or disappear without a new image or filter.
                if ((first as () -> Any?).invoke() as Boolean) {
                    val isLeft = flag
                    val handleImage = second as ImageBitmap
                    val colorFilter = third as BlendModeColorFilter
                    if (isLeft) {
                        // Mirrors the handle horizontally around its center
                        scope.scale(scaleX = -1.0f, scaleY = 1.0f) {
                            drawImage(handleImage, colorFilter = colorFilter)
                        }
                    } else {
                        scope.drawImage(handleImage, colorFilter = colorFilter)
                    }
                }
            }
            else -> {
                val scope = receiver as LazyListScope
                val listState = first as ReportListState
                val loading = listState.isLoading
                val entries = second as List<*>
                // Example: not loading with zero entries adds the empty item; loading with zero
                // entries, or any non-empty list, skips it.
                if (!loading && entries.isEmpty()) {
                    val emptyContent = EmptyListContentLambda(9, listState)
                    u.g_2.q(u.g_2.of(scope), null, Q.a_2(666731533, emptyContent, true), 1)
                }
                val size = entries.size
                // Keys, content types and item content all index the same entries list whose size
                // is the item count.
                val keyLambda = ListKeyLambda(entries, 6)
                val contentTypeLambda = ListKeyLambda(entries, 7)
                val selection = third as MutableState<*>
                val selectable = flag
                val itemContent = ReportItemContent(entries, selectable, selection)
                u.g_2.of(scope).r(size, keyLambda, contentTypeLambda, Q.a_2(-632812321, itemContent, true))
            }
        }
    }
}

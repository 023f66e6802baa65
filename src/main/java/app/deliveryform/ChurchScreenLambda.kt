/*
 * Wraps the church screen's inputs in a (Composer, Int) lambda. Calling it runs
 * ChurchScreenContent inside composeWith, using the composer supplied by the runtime. Values are
 * captured at construction and passed by position. Several share a type, such as onEdit and
 * onDelete, or subtitle and address, so swapping two of them still compiles.
 */
package app.deliveryform

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.delivery.AttachmentDraft
import I.composeWith

internal class ChurchScreenLambda(
    private val name: String,
    private val churches: List<AttachmentDraft>,
    private val groupType: PurchaseCategory,
    private val onClick: (PurchaseCategory) -> Unit,
    private val active: Boolean,
    private val subtitle: String,
    private val address: String,
    private val columns: Int,
    private val onEdit: ChurchClickHandler,
    private val filterStyle: MediaEditCallback,
    private val onDelete: ChurchClickHandler,
    private val onRefresh: (AttachmentDraft) -> Unit,
    private val itemStyle: ChurchEditCallback,
    private val modifier: Modifier,
    pageCount: Int,
) : (Composer, Int) -> Unit {
    /**
     * changed is not passed on; composeWith receives only the composer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer) { ChurchScreenContent(
            name,
            churches,
            groupType,
            onClick,
            active,
            subtitle,
            address,
            columns,
            onEdit,
            filterStyle,
            onDelete,
            onRefresh,
            itemStyle,
            modifier,
        ) }
    }
}

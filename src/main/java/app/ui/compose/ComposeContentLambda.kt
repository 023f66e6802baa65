/*
 * Composable body with two forms chosen by id: form 0 draws a selection handle icon whose modifier
 * carries selection semantics, and form 1 draws a report entry row. The two secondary constructors
 * fill the shared fields in fixed slots, with target holding the modifier or the entry and extra
 * holding the offset provider or the action callback. invoke casts them back by id, so each id
 * must stay paired with the types its constructor stores.
 */
package app.ui.compose

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleIcon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.model.ReportEntry
import app.ui.lambdas.EntryActionLambda
import app.ui.lambdas.ProviderLambda
import app.ui.lambdas.SelectionSemanticsLambda
import app.ui.reports.ReportEntryRow

class ComposeContentLambda private constructor(
    private val id: Int,
    private val target: Any?,
    private val firstFlag: Boolean,
    private val extra: Any?,
    private val secondFlag: Boolean
) : Function2<Composer, Int, Unit> {

    constructor(modifier: Modifier, isLeft: Boolean, offsetProvider: OffsetProvider, isStartHandle: Boolean) :
        this(0, modifier, isLeft, offsetProvider, isStartHandle)

    constructor(entry: ReportEntry, firstFlag: Boolean, secondFlag: Boolean, onAction: EntryActionLambda, changed: Int) :
        this(1, entry, firstFlag, onAction, secondFlag)

    override fun invoke(composer: Composer, changed: Int) {
        // Any id other than 0 runs the report row form.
        when (id) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val offsetProvider = extra as OffsetProvider
                    val isLeft = firstFlag
                    val properties = SelectionSemanticsLambda(offsetProvider, secondFlag, isLeft)
                    SelectionHandleIcon(
                        (target as Modifier).semantics(false, properties),
                        ProviderLambda(2, offsetProvider),
                        isLeft,
                        composer,
                        0
                    )
                }
            }
            else -> {
                // The row gets flags derived from a fixed value, not from the changed argument.
                val flags = updateChangedFlags(9)
                val onAction = extra as EntryActionLambda
                ReportEntryRow(target as ReportEntry, firstFlag, secondFlag, onAction, composer, flags)
            }
        }
    }
}

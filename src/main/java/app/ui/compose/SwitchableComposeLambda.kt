/*
 * Two-argument lambda whose id selects one of eight behaviours. Forms 0, 1 and 4 forward stored
 * values to a composable with fixed flags. Form 2 provides a navigation item's icon color as the
 * content color around wrapped content. Form 3 lays out a status row of an icon, text and up to
 * two text buttons, and form 5 shows a sheet surface. Form 6 and any higher id are scroll
 * callbacks that take two numbers, launch a coroutine and return true. The constructors only
 * arrange their arguments into id, flag, first and second, and invoke casts them back per id.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionHandleIcon
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.dp
import app.ui.actions.ActionButton
import app.ui.lambdas.CompositeKeyOutlines
import app.ui.lambdas.ProviderLambda
import app.ui.lambdas.SheetContentLambda
import app.ui.layout.LayoutOutlines
import app.ui.lazy.AnimateScrollLambda
import app.ui.lazy.LazyScrollState
import app.ui.material.ContentWrapperLambda
import app.ui.reports.LocalReportScreen
import app.ui.scroll.ScrollByLambda
import app.ui.shared.SharedUi
import app.ui.sheet.SheetController
import app.ui.status.StatusBarState
import app.ui.status.StatusButtonContent
import app.ui.status.StatusDefaults
import app.ui.status.StatusIcons
import app.ui.status.statusText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchableComposeLambda private constructor(
    private val id: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?
) : Function2<Any?, Any?, Any?> {

    constructor(modifier: Modifier, iconVisible: ProviderLambda, isLeft: Boolean, changed: Int) :
        this(0, isLeft, modifier, iconVisible)

    /**
     * This constructor and the one two below differ only in parameter order; both take the id from
     * the caller, who must store the types that form expects.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, id: Int) :
        this(id, flag, first, second)

    constructor(isStartHandle: Boolean, direction: ResolvedTextDirection, manager: TextFieldSelectionManager, changed: Int) :
        this(1, isStartHandle, direction, manager)

    constructor(flag: Boolean, first: Any?, second: Any?, id: Int) :
        this(id, flag, first, second)

    /**
     * The changed argument isn't kept; form 4 passes fixed flags instead.
     */
    constructor(enabled: Boolean, onClick: () -> Unit, modifier: Modifier, changed: Int) :
        this(4, enabled, modifier, onClick)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val flag = this.flag
        val first = this.first
        val second = this.second
        when (id) {
            0 -> {
                val composer = p1 as Composer
                // Fixed flags are passed on, and p2 is not read in this form.
                val flags = updateChangedFlags(1)
                val iconVisible = second as ProviderLambda
                SelectionHandleIcon(first as Modifier, iconVisible, flag, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(519)
                SharedUi.TextFieldSelectionHandle(
                    flag,
                    first as ResolvedTextDirection,
                    second as TextFieldSelectionManager,
                    composer,
                    flags
                )
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                // Skips when the changed flags match and the composer allows skipping; this form
                // tests a different mask from forms 3 and 5.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1426260804)
                    composer.endReplaceableGroup()
                    val contentColorLocal = LocalContentColor
                    val colors = first as NavigationBarItemColors
                    composer.startReplaceableGroup(-1023108655)
                    // flag chooses the selected icon color; false gives the unselected one.
                    val iconColor = if (flag) colors.selectedIconColor else colors.unselectedIconColor
                    // The color is held in updated state, so the provided value follows the latest
                    // colors on each composition.
                    val colorState = rememberUpdatedState(iconColor, composer)
                    composer.endReplaceableGroup()
                    CompositionLocalProvider(
                        contentColorLocal provides colorState.value,
                        composableLambda(
                            -1728894036,
                            composer,
                            ContentWrapperLambda(second as ComposableLambdaImpl, 6, 0.toByte())
                        ),
                        composer,
                        56
                    )
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Int) and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = 8.dp
                    val rowModifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = spacing)
                    val verticalAlignment = Alignment.CenterVertically
                    // Row layout, written out node by node
                    composer.startReplaceableGroup(693286680)
                    // The row node is emitted by hand: children start at the left and are centred
                    // vertically, inside a full-width row padded 20 dp at the start and 8 dp at
                    // the end.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(rowModifier)
                    composer.startReusableNode()
                    // A new node is created on first insertion; on recomposition the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when it differs
                    // from the remembered one.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        CompositeKeyOutlines.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // Everything emitted until endLayoutContent becomes the row's content.
                    LayoutOutlines.startLayoutContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    val rowScope = RowScopeInstance
                    // state may be null; every read below goes through safe calls, defaults or a
                    // null check.
                    val state = first as StatusBarState?
                    val count = state?.status?.count ?: 0
                    // A positive pending count picks the pending icon; a null state, a null status
                    // or a zero count falls back to the shared status icon. Example: a count of 3
                    // shows the pending icon.
                    val icon = if (count > 0) StatusIcons.pending else SharedUi.statusIcon()
                    val iconModifier = Modifier.size(15.dp)
                    val colorSchemeLocal = LocalColorScheme
                    // The icon is 15 dp and tinted with the scheme's primary color, as is the
                    // text.
                    Icon(icon, null, iconModifier, composer.consume(colorSchemeLocal).primary, composer, 432, 0)
                    Spacer(composer, Modifier.width(spacing))
                    // The text comes from the state, which may be null, and the flag.
                    val text = statusText(state, flag)
                    // The weighted text takes the width that the icon, spacer and buttons leave,
                    // with 10 dp vertical padding.
                    val textModifier = RowScopeInstance.weight(rowScope, Modifier).padding(vertical = 10.dp)
                    val textStyle = composer.consume(LocalTypography).bodySmall
                    Text(
                        text, textModifier, composer.consume(colorSchemeLocal).primary, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, textStyle, composer, 0, 0, 65528
                    )
                    // An explicit action wins over the state's own, which wins over the no-op default
                    var onAction = second as (() -> Unit)?
                    if (onAction == null) {
                        onAction = state?.onAction
                        if (onAction == null) {
                            onAction = StatusDefaults.noAction
                        }
                    }
                    // flag true disables both buttons; otherwise they are enabled unless the
                    // status reports a job in progress. Example: flag false with inProgress null
                    // or false gives enabled, and inProgress true gives disabled.
                    val enabled = if (!flag) state?.status?.inProgress != true else false
                    TextButton(
                        onAction, null, enabled, null, null, null, null,
                        StatusButtonContent.primary, composer, 805306368, 506
                    )
                    // The group wraps the optional secondary button so its presence can change
                    // between compositions.
                    composer.startReplaceGroup(-76354036)
                    val secondaryText = state?.status?.secondaryText
                    if (secondaryText != null) {
                        // secondaryText is non-null only when state is non-null, so the assertion
                        // holds; the button shares the primary button's enabled value.
                        TextButton(
                            state!!.onSecondaryAction, null, enabled, null, null, null, null,
                            StatusButtonContent.secondary, composer, 805306368, 510
                        )
                    }
                    composer.endReplaceGroup()
                    LayoutOutlines.endLayoutContent(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(1)
                val modifier = first as Modifier
                ActionButton(flag, second as () -> Unit, modifier, composer, flags)
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Int) and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!flag) {
                    val reportLocal = LocalReportScreen
                    // The surface appears only when flag is false and the string state holds null;
                    // reading the state here makes this body recompose when it changes.
                    if ((first as MutableState<String?>).value == null) {
                        Surface(
                            null, null, 0L, 0L, 0.0f, 0.0f, null,
                            rememberComposableLambda(404883271, composer, SheetContentLambda(12, second as SheetController)),
                            composer, 12582912, 127
                        )
                    }
                }
                return Unit
            }
            6 -> {
                // Any Number is accepted and converted to Float.
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                // The launched block receives the flag, the scroll state and both deltas, y before
                // x.
                val scrollBy = ScrollByLambda(this.flag, second as ScrollState, y, x, null)
                (first as CoroutineScope).launch(block = scrollBy)
                // Returns true at once; the scroll happens later in the launched coroutine, so the
                // result doesn't report whether anything moved.
                return true
            }
            else -> {
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                // Only the delta on the scroll axis is used: flag true takes y and false takes x.
                // Example: (5, 40) with flag true animates by 40.
                val delta = if (flag) y else x
                val animateScroll = AnimateScrollLambda(second as LazyScrollState, delta, null)
                (first as CoroutineScope).launch(block = animateScroll)
                return true
            }
        }
    }
}

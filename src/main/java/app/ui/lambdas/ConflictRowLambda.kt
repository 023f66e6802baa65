/*
 * Builds the modifier chain for a text field's core and passes it, with the field's drawing
 * content, to FieldRoot.rootBox. On each composition it works out which selection end to keep
 * visible and records the selection for the next composition. It then picks a vertical or
 * horizontal scroll modifier from the scroller's orientation and chains all modifiers in a fixed
 * order before handing the chain to the requester call. The inner content is a kind-0
 * ConflictContentLambda, which receives maxLines as its flags.
 */
package app.ui.lambdas

import app.ui.compose.Composer
import app.ui.composable.ComposableLambdas
import app.ui.ext.ModifierChains
import app.ui.gesture.Orientation
import app.ui.input.FieldValue
import app.ui.input.OffsetMapping
import app.ui.input.VisualTransformation
import app.ui.modifier.EmptyModifier
import app.ui.modifier.Modifier
import app.ui.modifier.ModifierExtensions
import app.ui.relocation.ViewRequester
import app.ui.root.FieldRoot
import app.ui.selection.SelectionManager
import app.ui.text.TextLayout
import app.ui.text.TextRange
import app.ui.unit.Density

class ConflictRowLambda(
    val state: FieldState,
    val textLayout: TextLayout,
    val minLines: Int,
    val maxLines: Int,
    val scrollerPosition: ScrollerPosition,
    val value: FieldValue,
    val transformation: VisualTransformation,
    val modifier: Modifier,
    val extraModifier: Modifier,
    val decorationModifier: Modifier,
    val outerModifier: Modifier,
    val requester: ViewRequester,
    val manager: SelectionManager,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onLayout: Function1<*, *>,
    val mapping: OffsetMapping,
    val density: Density,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 11) == 2) && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val base = EmptyModifier
            val state = this.state
            val sized = androidx.compose.foundation.layout.c_2.g(base, state.minSizeState.value.height, 0.0f, 2)
            val minLines = this.minLines
            val maxLines = this.maxLines
            val textLayout = this.textLayout
            val limited = ModifierExtensions.attach(sized, LinesModifier(minLines, maxLines, textLayout))
            // The scroll modifiers get a getter that reads the state's layout result each time it
            // is called, rather than a result taken now.
            val layoutResult = ResolveActionLambda(state)
            val scrollerPosition = this.scrollerPosition
            val orientation = scrollerPosition.orientationState.value as Orientation
            val value = this.value
            val selection = value.selection
            // Offset to keep visible: the end of the selection that moved since the last composition
            var cursorOffset = (selection shr 32).toInt()
            val previous = scrollerPosition.previousSelection
            if (cursorOffset == (previous shr 32).toInt()) {
                cursorOffset = (selection and 0xffffffffL).toInt()
                if (cursorOffset == (0xffffffffL and previous).toInt()) {
                    cursorOffset = TextRange.rangeEnd(selection)
                }
            }
            // The selection is stored only after the comparison, so the next composition compares
            // against this one.
            scrollerPosition.previousSelection = selection
            val text = value.text
            val transformed = Transforms.filterText(transformation, text)
            // Ordinal 0 picks the vertical scroll modifier and ordinal 1 the horizontal one. The
            // orientation comes from the scroller's state.
            val scrollModifier: Modifier = when (orientation.ordinal) {
                0 -> VerticalScrollModifier(scrollerPosition, cursorOffset, transformed, layoutResult)
                1 -> HorizontalScrollModifier(scrollerPosition, cursorOffset, transformed, layoutResult)
                else -> throw NoWhenBranchMatchedException()
            }
            // The chain order sets how the modifiers wrap: the sized and line-limited base first,
            // then scrolling, the caller's modifier and extraModifier, the layout transform,
            // decoration and outer. The finished chain is passed with requester to the relocation
            // call.
            val combined = androidx.compose.foundation.relocation.a_2.a(
                ModifierExtensions.attach(
                    ModifierChains.start(limited).then(scrollModifier).then(modifier).then(extraModifier),
                    TransformLambda(1, textLayout),
                ).then(decorationModifier).then(outerModifier),
                requester,
            )
            val mapping = this.mapping
            val manager = this.manager
            val onLayout = this.onLayout
            val density = this.density
            val enabled = this.enabled
            val readOnly = this.readOnly
            FieldRoot.rootBox(
                combined,
                ComposableLambdas.create(
                    -363167407,
                    composer,
                    ConflictContentLambda(manager, state, enabled, readOnly, onLayout, value, mapping, density, maxLines),
                ),
                composer,
                48,
            )
        }
    }
}

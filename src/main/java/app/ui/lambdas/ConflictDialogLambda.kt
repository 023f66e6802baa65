package app.ui.lambdas

import app.media.ui.AppButton
import app.media.ui.AppRadioButton
import app.media.ui.AppText
import app.media.ui.AppTypography
import app.media.ui.LocalAppTypography
import app.syncstatus.ConflictContent
import app.syncstatus.ConflictRecord
import app.syncstatus.SelectionUpdater
import app.ui.animation.ContentScope
import app.ui.animation.GroupHelpers
import app.ui.animation.ResolveHandler
import app.ui.animation.TransitionScope
import app.ui.animation.VisibilityScope
import app.ui.animation.VisibilityScopeImpl
import app.ui.arrange.Arrangements
import app.ui.arrange.ColumnPolicies
import app.ui.arrange.ColumnScope
import app.ui.arrange.ContentHost
import app.ui.arrange.RowPolicies
import app.ui.arrange.RowScope
import app.ui.compose.Composer
import app.ui.compose.MutableState
import app.ui.compose.Runtime
import app.ui.compose.SkippableUpdater
import app.ui.compose.Slots
import app.ui.composable.ComposableLambda
import app.ui.graphics.Colors
import app.ui.graphics.SolidBrush
import app.ui.input.FieldValue
import app.ui.input.OffsetMapping
import app.ui.layout.LayoutState
import app.ui.layout.Layouts
import app.ui.lazy.ItemProvider
import app.ui.modifier.Alignments
import app.ui.modifier.EmptyModifier
import app.ui.modifier.Modifier
import app.ui.motion.Animatable
import app.ui.motion.Animatables
import app.ui.node.NodeLambda
import app.ui.node.NodeSetters
import app.ui.node.SubcomposeState
import app.ui.overlay.Overlay
import app.ui.saveable.SaveableHolder
import app.ui.selection.ContentLambda
import app.ui.state.SnapshotMap
import app.ui.text.TextRange

/**
 * Four bodies picked by kind. subject, key, state and content are cast differently in each branch.
 */
class ConflictDialogLambda(
    val subject: Any?,
    val key: Any?,
    val state: Any?,
    val content: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = receiver as Modifier
                val composer = composerArg as Composer
                composer.startReplaceableGroup(1634330012)
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                // The Animatable is created once, at alpha 1.0, and reused on later
                // recompositions.
                if (remembered == Slots.empty) {
                    remembered = Animatables.create(1.0f)
                    composer.updateRememberedValue(remembered)
                }
                composer.end(false)
                val alpha = remembered as Animatable
                val brush = subject as SolidBrush
                // The cursor is drawn only for a brush with a specified color.
                val hasColor = brush.color != Colors.unspecified
                val fieldState = key as FieldState
                val result: Modifier
                if (fieldState.hasFocus()) {
                    val value = state as FieldValue
                    val selection = value.selection
                    // Blinking needs focus, a collapsed selection and a colored brush. Any other
                    // case yields EmptyModifier.
                    if (TextRange.isCollapsed(selection) && hasColor) {
                        val range = TextRange(selection)
                        val blink = BlinkAnimation(alpha, null)
                        // Keyed on the text and the cursor range, so the blink restarts whenever
                        // either one changes.
                        Runtime.launchedEffect(value.text, range, blink, composer)
                        result = androidx.compose.ui.draw.a_2.c(
                            modifier,
                            CursorDrawLambda(alpha, content as OffsetMapping, value, fieldState, brush, 0),
                        )
                    } else {
                        result = EmptyModifier
                    }
                } else {
                    result = EmptyModifier
                }
                composer.end(false)
                return result
            }
            1 -> {
                val scope = receiver as VisibilityScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When bits masked by 14 are 0, the composer is asked whether scope changed: 4
                // marks changed and 2 marks unchanged.
                val dirty = if ((changed and 14) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Skips only if the masked dirty bits equal 18 and skipping is allowed.
                if ((dirty and 91) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val key = this.key
                    val transition = subject as TransitionScope
                    Runtime.disposableEffect(scope, EffectLambda(state as SnapshotMap, key, transition, 13), composer)
                    val scopes = transition.scopes
                    // Registers this scope's transition under key. A later registration for the
                    // same key replaces it.
                    scopes[key] = (scope as VisibilityScopeImpl).transition
                    composer.startReplaceableGroup(-492369756)
                    var remembered = composer.rememberedValue()
                    if (remembered == Slots.empty) {
                        // Created once and reused, so the content always receives the same
                        // ContentScope.
                        remembered = ContentScope()
                        composer.updateRememberedValue(remembered)
                    }
                    composer.end(false)
                    val contentScope = remembered as ContentScope
                    (content as ComposableLambda).invoke(contentScope, key, composer, 0)
                }
                return Unit
            }
            2 -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Renders the dialog unless the masked flags equal 16 and the composer can skip.
                if ((changed and 81) != 16 || !composer.skipping()) {
                    val base = EmptyModifier
                    // 16 padding around the column and 10 spacing between its children.
                    val padded = androidx.compose.foundation.layout.b_2.g(base, 16f)
                    val arrangement = Arrangements.spacedBy(10f)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnPolicy(arrangement, Alignments.columnAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocals()
                    val factory = NodeSetters.create
                    val columnContent = Layouts.materializerOf(padded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Runtime.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                    Runtime.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    GroupHelpers.invokeContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                    val record = subject as ConflictRecord
                    // Heading is "name #id"; for example, name "Invoice" with id 42 shows "Invoice
                    // #42".
                    AppText(
                        record.name + " #" + record.id, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(LocalAppTypography) as AppTypography).heading, composer, 0, 0, 65534,
                    )
                    AppText(
                        "Both edits are stored on the server. Choose the values to keep.", null, 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070,
                    )
                    composer.startReplaceGroup(2064023024)
                    // The per-field choice map. A field is selected as "current" or "proposed",
                    // and the radio buttons read it on every composition.
                    val selections = key as LinkedHashMap<String, String>
                    // One label and two rows per proposed field, in the iteration order of
                    // proposedValues.
                    for ((field, proposed) in record.proposedValues) {
                        AppText(
                            field.replace('_', ' '), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(LocalAppTypography) as AppTypography).label, composer, 0, 0, 65534,
                        )
                        val fillWidth = androidx.compose.foundation.layout.c_2.a
                        val choice = state as MutableState
                        // Row for keeping the value currently stored on the server
                        val currentRow = androidx.compose.foundation.a_2.d(
                            fillWidth,
                            SelectionUpdater(selections, field, choice, 0),
                        )
                        composer.startReplaceableGroup(693286680)
                        val rowArrangement = Arrangements.rowDefault
                        val rowAlignment = Alignments.rowAlignment
                        val currentPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val currentHash = composer.compoundKeyHash
                        val currentLocals = composer.currentCompositionLocals()
                        val rowFactory = NodeSetters.create
                        val currentContent = Layouts.materializerOf(currentRow)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        val setPolicy = NodeSetters.setMeasurePolicy
                        Runtime.set(composer, currentPolicy, setPolicy)
                        val setLocals = NodeSetters.setLocals
                        Runtime.set(composer, currentLocals, setLocals)
                        val setHash = NodeSetters.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != currentHash) {
                            ComposeHelpers.applyKeyHash(currentHash, composer, currentHash, setHash)
                        }
                        GroupHelpers.invokeContent(0, currentContent, SkippableUpdater(composer), composer, 2058660585)
                        val rowScope = RowScope
                        AppRadioButton(
                            selections[field] == "current", SelectionUpdater(selections, field, choice, 1), null,
                            false, null, null, composer, 0,
                        )
                        // A field with no server value is shown as "Empty".
                        val serverValue = record.serverValues[field] ?: "Empty"
                        val serverText = "Current server: ".plus(serverValue)
                        // The same 12 top padding is used for the text in both rows.
                        val topPadding = 12f
                        AppText(
                            serverText,
                            RowScope.weighted(
                                rowScope,
                                androidx.compose.foundation.layout.b_2.j(base, 0.0f, topPadding, 0.0f, 0.0f, 13),
                            ),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068,
                        )
                        // Closes the current-value row's content group, node and both replaceable
                        // groups. The count must match the starts above.
                        composer.end(false)
                        composer.end(true)
                        composer.end(false)
                        composer.end(false)
                        // Row for keeping the proposed edit
                        val proposedRow = androidx.compose.foundation.a_2.d(
                            fillWidth,
                            SelectionUpdater(selections, field, choice, 2),
                        )
                        composer.startReplaceableGroup(693286680)
                        val proposedPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val proposedHash = composer.compoundKeyHash
                        val proposedLocals = composer.currentCompositionLocals()
                        val proposedContent = Layouts.materializerOf(proposedRow)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            // Reuses the factory fetched for the first row.
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        Runtime.set(composer, proposedPolicy, setPolicy)
                        Runtime.set(composer, proposedLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != proposedHash) {
                            ComposeHelpers.applyKeyHash(proposedHash, composer, proposedHash, setHash)
                        }
                        GroupHelpers.invokeContent(0, proposedContent, SkippableUpdater(composer), composer, 2058660585)
                        AppRadioButton(
                            selections[field] == "proposed", SelectionUpdater(selections, field, choice, 3), null,
                            false, null, null, composer, 0,
                        )
                        AppText(
                            ComposeHelpers.concat("Proposed edit: ", proposed),
                            RowScope.weighted(
                                rowScope,
                                androidx.compose.foundation.layout.b_2.j(base, 0.0f, topPadding, 0.0f, 0.0f, 13),
                            ),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068,
                        )
                        // Closes the proposed row the same way the current row was closed.
                        GroupHelpers.endGroups(composer, false, true, false, false)
                    }
                    // Ends the group opened before the loop.
                    composer.end(false)
                    AppButton(
                        NodeLambda(content as ResolveHandler, 5, selections), null, false, null, null, null, null,
                        null, null, ConflictContent.buttonLabel, composer, 805306368, 510,
                    )
                    // Closes the column content, its node and the two enclosing groups.
                    GroupHelpers.endGroups(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val holder = receiver as SaveableHolder
                val composer = composerArg as Composer
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                val empty = Slots.empty
                if (remembered == empty) {
                    // Created once per slot. Later changes to holder or content do not rebuild the
                    // provider.
                    remembered = ItemProvider(holder, StateLambda(content as MutableState, 28))
                    composer.updateRememberedValue(remembered)
                }
                composer.end(false)
                val itemProvider = remembered as ItemProvider
                composer.startReplaceableGroup(-492369756)
                var rememberedLayout = composer.rememberedValue()
                if (rememberedLayout == empty) {
                    // The layout state is built once over the remembered provider, so both stay
                    // paired.
                    rememberedLayout = LayoutState(SubcomposeState(itemProvider))
                    composer.updateRememberedValue(rememberedLayout)
                }
                composer.end(false)
                val layoutState = rememberedLayout as LayoutState
                composer.startReplaceableGroup(-1523807258)
                val overlay = subject as Overlay?
                if (overlay != null) {
                    ContentHost.host(overlay, itemProvider, layoutState, composer, 576)
                }
                composer.end(false)
                composer.startReplaceableGroup(511388516)
                val providerChanged = composer.changed(itemProvider)
                val block = state as Function2<*, *, *>
                val changed = providerChanged or composer.changed(block)
                var measure = composer.rememberedValue()
                // The measure block is rebuilt only when the provider or block changes, or when
                // nothing is remembered yet.
                if (changed || measure == empty) {
                    measure = ContentLambda(itemProvider, 28, block)
                    composer.updateRememberedValue(measure)
                }
                composer.end(false)
                val measureBlock = measure as Function2<*, *, *>
                Layouts.layoutWith(layoutState, key as Modifier, measureBlock, composer, 8)
                return Unit
            }
        }
    }
}

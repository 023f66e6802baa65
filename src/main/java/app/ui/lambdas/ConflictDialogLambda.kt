/*
 * Produces several pieces of Compose content from one three-argument function object whose kind
 * picks the branch. Kind 0 returns a cursor modifier for a legacy text field. Kind 1 renders one
 * animated-content entry and keeps its key and target size registered. Kind 2 renders the conflict
 * resolution form for one ConflictRecord, and any other kind composes a LazyLayout. The four
 * untyped fields hold different things for each kind and are cast back inside each branch. The
 * file-level suppressions let the file reach library types marked internal, such as
 * AnimatedContentScopeImpl and LegacyTextFieldState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.lambdas

import G.G2_2
import G.J2_2
import I.composeWith
import G.h
import G.n
import I.k
import I.P
import I.m
import I.q
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibilityScopeImpl
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.cursor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import app.syncstatus.ButtonTextContent
import app.syncstatus.ConflictRecord
import app.syncstatus.SelectionUpdater
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * Field use per kind. For kind 0, subject is the Brush, key the text field state, state the value
 * and content the offset mapping. For kind 1, subject is the transition scope, key the entry key,
 * state the list of shown keys and content the composable to run. For kind 2, subject is the
 * record, key the map of chosen sides, state the choice holder and content the save handler.
 */
class ConflictDialogLambda(
    val subject: Any?,
    val key: Any?,
    val state: Any?,
    val content: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The receiver, composer and changed values arrive untyped, and each branch casts them to what
     * it needs, so a caller must pass the types that match the object's kind.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // The blinking cursor of a focused text field with a collapsed selection and a
                // colored brush, as the library's cursor modifier draws it.
                val modifier = receiver as Modifier
                return modifier.cursor(key as LegacyTextFieldState, state as TextFieldValue, content as OffsetMapping, subject as Brush, true)
            }
            1 -> {
                val scope = receiver as AnimatedVisibilityScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // If the caller's bits say nothing about scope, the composer is asked whether
                // scope changed and the answer is merged into dirty, so the skip test below also
                // accounts for a new scope.
                val dirty = if ((changed and 14) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // The entry is skipped only when the dirty bits report no change and the composer
                // allows skipping.
                if ((dirty and 91) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val key = this.key
                    val transition = subject as AnimatedContentTransitionScopeImpl<Any?>
                    // Leaving the composition drops key from the visible states and its size.
                    I.d_2.d(scope, { _: Any? ->
                        object : DisposableEffectResult {
                            override fun dispose() {
                                (state as SnapshotStateList<Any?>).remove(key)
                                transition.targetSizeMap.remove(key)
                            }
                        }
                    }, composer)
                    // Registers this scope's target size under key. A later registration for the
                    // same key replaces it.
                    transition.targetSizeMap[key] = (scope as AnimatedVisibilityScopeImpl).targetSize
                    composer.startReplaceableGroup(-492369756)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Empty) {
                        // Created once and reused, so the content always receives the same
                        // content scope.
                        remembered = AnimatedContentScopeImpl(scope)
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceableGroup()
                    // The remembered scope is passed to content together with key, so content
                    // knows which target state it renders.
                    val contentScope = remembered as AnimatedContentScopeImpl
                    (content as ComposableLambda).invoke(contentScope, key, composer, 0)
                }
                return Unit
            }
            2 -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The form is composed unless the changed bits report nothing new and the composer
                // may skip; in that case the else branch at the end skips the group.
                if ((changed and 81) != 16 || !composer.skipping) {
                    val base = Modifier
                    val padded = androidx.compose.foundation.layout.b_2.g(base, 16f)
                    val arrangement = t.k_2.g(10f)
                    // A single column node holds the whole form, with padded as its modifier and a
                    // policy built from arrangement. The node is created only on first insertion
                    // and reused after that.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = t.t_2.a(arrangement, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val factory = o0.k_2.b
                    val columnContent = m0.X_2.h(padded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    I.d_2.V(composer, columnPolicy, o0.k_2.f)
                    I.d_2.V(composer, locals, o0.k_2.e)
                    val setKeyHash = o0.k_2.g
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A.G_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    n.c_2.f(0, columnContent, I.B0_2(composer), composer, 2058660585)
                    // The first text joins the record's name and id, so name "Task" and id 42 give
                    // "Task #42".
                    val record = subject as ConflictRecord
                    G2_2.b(
                        record.name + " #" + record.id, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(J2_2.a) as Typography).h, composer, 0, 0, 65534,
                    )
                    G2_2.b(
                        "Both edits are stored on the server. Choose the values to keep.", null, 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070,
                    )
                    composer.startReplaceGroup(2064023024)
                    // Selections maps each field name to the chosen side, which is compared below
                    // with "current" and "proposed". The rows and the save button share this one
                    // map.
                    val selections = key as LinkedHashMap<String, String>
                    // Each entry of proposedValues yields a label and two rows. A field that
                    // appears only in serverValues gets no rows.
                    for ((field, proposed) in record.proposedValues) {
                        // The label is the field name with underscores turned into spaces, so
                        // "due_date" becomes "due date".
                        G2_2.b(
                            field.replace('_', ' '), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.k(J2_2.a) as Typography).n, composer, 0, 0, 65534,
                        )
                        val fillWidth = androidx.compose.foundation.layout.c_2.a
                        // The same choice state object is used for every field. The updaters
                        // receive it together with the map and the field name.
                        val choice = state as MutableState<String>
                        // Row for keeping the value currently stored on the server
                        val currentRow = androidx.compose.foundation.a_2.d(
                            fillWidth,
                            SelectionUpdater(selections, field, choice, 0),
                        )
                        // The current row repeats the column's node steps: a replaceable group, a
                        // reusable node that is created on insertion or reused, the policy, locals
                        // and key hash, and then its content.
                        composer.startReplaceableGroup(693286680)
                        val rowArrangement = Arrangement.Start
                        val rowAlignment = Alignment.Top
                        val currentPolicy = t.X_2.a(rowArrangement, rowAlignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val currentHash = composer.P
                        val currentLocals = composer.m()
                        val rowFactory = o0.k_2.b
                        val currentContent = m0.X_2.h(currentRow)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        val setPolicy = o0.k_2.f
                        I.d_2.V(composer, currentPolicy, setPolicy)
                        val setLocals = o0.k_2.e
                        I.d_2.V(composer, currentLocals, setLocals)
                        val setHash = o0.k_2.g
                        if (composer.inserting || composer.rememberedValue() != currentHash) {
                            A.G_2.s(currentHash, composer, currentHash, setHash)
                        }
                        n.c_2.f(0, currentContent, I.B0_2(composer), composer, 2058660585)
                        val rowScope = t.Y_2.a
                        // This row's control is marked when the map holds "current" for the field.
                        // If the map has no entry for the field, neither row is marked.
                        G.A1_2.a(
                            selections[field] == "current", SelectionUpdater(selections, field, choice, 1), null,
                            false, null, null, composer, 0,
                        )
                        // A field that is missing from serverValues, or mapped to null, is shown
                        // as "Empty", giving "Current server: Empty".
                        val serverValue = record.serverValues[field] ?: "Empty"
                        val serverText = "Current server: ".plus(serverValue)
                        val topPadding = 12f
                        G2_2.b(
                            serverText,
                            t.Y_2.a(
                                rowScope,
                                androidx.compose.foundation.layout.b_2.j(base, 0.0f, topPadding, 0.0f, 0.0f, 13),
                            ),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068,
                        )
                        composer.q(false)
                        composer.q(true)
                        composer.q(false)
                        composer.q(false)
                        // Row for keeping the proposed edit
                        val proposedRow = androidx.compose.foundation.a_2.d(
                            fillWidth,
                            SelectionUpdater(selections, field, choice, 2),
                        )
                        // The proposed row reuses rowArrangement, rowAlignment, the node factory
                        // and the three setters from the current row. Only its modifier, policy,
                        // locals and key hash are its own.
                        composer.startReplaceableGroup(693286680)
                        val proposedPolicy = t.X_2.a(rowArrangement, rowAlignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val proposedHash = composer.P
                        val proposedLocals = composer.m()
                        val proposedContent = m0.X_2.h(proposedRow)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        I.d_2.V(composer, proposedPolicy, setPolicy)
                        I.d_2.V(composer, proposedLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != proposedHash) {
                            A.G_2.s(proposedHash, composer, proposedHash, setHash)
                        }
                        n.c_2.f(0, proposedContent, I.B0_2(composer), composer, 2058660585)
                        // This row is marked when the map holds "proposed" for the field. Because
                        // the map keeps one value per field, at most one of the two rows is
                        // marked.
                        G.A1_2.a(
                            selections[field] == "proposed", SelectionUpdater(selections, field, choice, 3), null,
                            false, null, null, composer, 0,
                        )
                        G2_2.b(
                            A.G_2.x("Proposed edit: ", proposed),
                            t.Y_2.a(
                                rowScope,
                                androidx.compose.foundation.layout.b_2.j(base, 0.0f, topPadding, 0.0f, 0.0f, 13),
                            ),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068,
                        )
                        n.c_2.j(composer, false, true, false, false)
                    }
                    composer.q(false)
                    // The resolve button hands the field choices to the handler in content.
                    G.k0_2.a(
                        { (content as (Any?) -> Any?).invoke(selections) }, null, false, null, null, null, null,
                        null, null, ButtonTextContent.SAVE_RESOLUTION, composer, 805306368, 510,
                    )
                    n.c_2.j(composer, false, true, false, false)
                } else {
                    // Nothing changed and skipping is allowed, so the form's previous output is
                    // kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The content of the lazy layout's saveable holder: the item provider kept in the
                // content state, the prefetch state in subject, the modifier in key and the measure
                // block in state, as the library's LazyLayout sets them up.
                val composer = composerArg as Composer
                composeWith(composer) {
                    LazyLayout(
                        { ((content as androidx.compose.runtime.State<*>).value as () -> LazyLayoutItemProvider)() },
                        key as Modifier,
                        subject as LazyLayoutPrefetchState?,
                        state as LazyLayoutMeasureScope.(Constraints) -> MeasureResult,
                    )
                }
                return Unit
            }
        }
    }
}

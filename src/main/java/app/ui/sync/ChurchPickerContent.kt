/*
 * Holds two composable bodies with the (Composer, changed) signature, chosen by which constructor
 * ran. The eight-argument form forwards a stored Transition, Modifier, transition spec, alignment,
 * key function and content to Transition.AnimatedContent. The seven-argument form draws a column
 * that lets the user link a local church draft to an existing server church, or give it a new name
 * and retry. That column reads and writes shared MutableState objects for the search text, the
 * church list state, the chosen church, the new name and the church to resume. Callbacks that
 * capture these states are stored in composer slots and rebuilt only when the states they depend
 * on change.
 */
package app.ui.sync

import G.G2_2
import G.J2_2
import G.l1_2
import I.B0_2
import app.delivery.Church as ServerChurch
import app.deliveryform.ChurchListLambda as ChurchListContent
import kotlin.jvm.internal.Lambda
import app.sync.SyncEntry as LocalChurch
import m0.X_2
import n.c_2
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import I.composeWith
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import app.syncstatus.ButtonTextContent
import app.syncstatus.TitleTextContent
import app.syncstatus.SyncStatusUiState
import app.syncstatus.SyncActionHandler as UseNewNameClick
import t.j0_2
import G.i
import G.w
import I.D
import I.E
import I.N
import I.O
import I.P
import I.S
import I.X
import I.Y
import I.b0
import I.f
import I.h0
import I.k
import I.k0
import I.l
import I.m
import I.q
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
class ChurchPickerContent : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * This is 0 for the AnimatedContent form and 1 for the church picker. Only the constructors
     * set it, and invoke branches on it.
     */
    val caseIndex: Int
    /**
     * Both forms share the seven fields. In form 0, linkState holds the Transition, churches the
     * Modifier, newNameState the transition spec, newNameTouched the Alignment, iosChurchNumber
     * the key function and resumeChurch the content. Every read must therefore cast to the type
     * its form stored.
     */
    val linkState: Any?
    val model: Any?
    val churches: Any?
    val newNameState: Any?
    val newNameTouched: Any?
    val iosChurchNumber: Any?
    val resumeChurch: Any?

    constructor(
        linkState: MutableState<Any?>,
        model: SyncStatusViewModel,
        churches: MutableState<Any?>,
        newNameState: MutableState<Any?>,
        newNameTouched: LocalChurch,
        iosChurchNumber: MutableState<Any?>,
        resumeChurch: MutableState<Any?>
    ) : super(2) {
        caseIndex = 1
        this.linkState = linkState
        this.model = model
        this.churches = churches
        this.newNameState = newNameState
        this.newNameTouched = newNameTouched
        this.iosChurchNumber = iosChurchNumber
        this.resumeChurch = resumeChurch
    }

    /**
     * The changed argument is accepted but not stored by this constructor.
     */
    constructor(
        transition: Transition<*>,
        states: Any?,
        modifier: Modifier,
        scope: Function1<*, *>,
        contentAlignment: Alignment,
        contentKey: Function1<*, *>,
        content: Q.a_2,
        changed: Int
    ) : super(2) {
        caseIndex = 0
        linkState = transition
        model = states
        churches = modifier
        newNameState = scope
        newNameTouched = contentAlignment
        iosChurchNumber = contentKey
        resumeChurch = content
    }

    /**
     * Both branches return Unit. composerArgument must be a Composer, and changedArgument must be
     * a Number.
     */
    override operator fun invoke(composerArgument: Any?, changedArgument: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = composerArgument as Composer
                // The transition's AnimatedContent; the list of visible states (model) is kept by
                // the library itself.
                composeWith(composer) {
                    (linkState as Transition<Any?>).AnimatedContent(
                        churches as Modifier,
                        newNameState as AnimatedContentTransitionScope<Any?>.() -> ContentTransform,
                        newNameTouched as Alignment,
                        iosChurchNumber as (Any?) -> Any?,
                        resumeChurch as @Composable AnimatedContentScope.(Any?) -> Unit,
                    )
                }
                Unit
            }
            else -> {
                val composer = composerArgument as Composer
                // The body below runs unless (changed and 0xb) == 2 and composer.E() is true. For
                // example, 2 and 6 both pass the mask test (6 and 0xb is 2), while 3 and 10 do
                // not.
                if (((changedArgument as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val modifier = Modifier
                    val columnModifier = a4.d_2.S(modifier, a4.d_2.R(composer))
                    val arrangement = t.k_2.g(10f)
                    composer.Y(-483455358)
                    val measurePolicy = t.t_2.a(arrangement, Alignment.Start, composer)
                    composer.Y(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val skippableUpdate = X_2.h(columnModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, measurePolicy, o0.k_2.f)
                    I.d_2.V(composer, localMap, o0.k_2.e)
                    val setCompositeKeyHash = o0.k_2.g
                    // A.G_2.s runs when composer.O is true, or when composer.N() differs from the
                    // compositeKeyHash read from composer.P above.
                    if (composer.O || composer.N() != compositeKeyHash) {
                        A.G_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    c_2.f(0, skippableUpdate, B0_2(composer), composer, 2058660585)
                    G2_2.b(
                        "Choose an existing church only if it is the same place. Its server details will be kept; the local draft details remain in the recovery archive. Deliveries, contacts and media will be retained.",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                    // query holds the search text. It is read here for the field's value and is
                    // also captured by onQueryChange and by ChurchListContent, so all three see
                    // the same state object.
                    val query = linkState as MutableState<Any?>
                    val queryText = query.value as String?
                    composer.X(1279085774)
                    val queryChanged = composer.f(query)
                    var onQueryChange = composer.N()
                    val empty = Composer.Empty
                    // selected holds the chosen ServerChurch or null. The list content writes it,
                    // the search callback clears it, and it is read below as selectedChurch.
                    val selected = iosChurchNumber as MutableState<Any?>
                    // The callback is rebuilt and stored with h0 only when query changed or the
                    // slot still holds the Composer.Empty marker. Otherwise the remembered instance is
                    // reused.
                    if (queryChanged || onQueryChange == empty) {
                        // A new search text also drops the church chosen from the earlier list.
                        onQueryChange = { text: Any? ->
                            query.value = text
                            selected.value = null
                        }
                        composer.h0(onQueryChange)
                    }
                    composer.q(false)
                    // The search field shows queryText and reports every edit through the
                    // remembered onQueryChange, which writes query and clears selected.
                    l1_2.a(
                        queryText, onQueryChange as Function1<*, *>, null, false, null, TitleTextContent.FIND_EXISTING_CHURCH,
                        null, null, null, null, false, 0, 0, null, null, null, composer, 1572864, 0, 8388540
                    )
                    val viewModel = model as SyncStatusViewModel
                    // refreshChurches is passed as a bound reference, so each tap goes to the view
                    // model captured in model.
                    G.k0_2.m(
                        viewModel::refreshChurches, null, false, null, null, null, null,
                        ButtonTextContent.REFRESH_CHURCH_LIST, composer, 805306368, 510
                    )
                    val listModifier = androidx.compose.foundation.layout.c_2.g(modifier, 0.0f, 180f, 1)
                    composer.X(1279093812)
                    val uiState = churches as MutableState<Any?>
                    // The list content is rebuilt when either uiState or query changes. selected
                    // is captured by ChurchListContent but is not part of this check.
                    val listChanged = composer.f(uiState) or composer.f(query)
                    var listContent = composer.N()
                    if (listChanged || listContent == empty) {
                        listContent = ChurchListContent(uiState, query, selected)
                        composer.h0(listContent)
                    }
                    composer.q(false)
                    j0_2.a(6, 254, composer, null, listModifier, null, null, null, null, listContent as Function1<*, *>, false)
                    val selectedChurch = selected.value as ServerChurch?
                    composer.X(1279113828)
                    // The group opened by composer.X is closed with q(false) whether or not a
                    // church is selected, so both paths produce the same group structure. Name A,
                    // city B, district C and id 7 give "Link to A, B, C (#7)".
                    if (selectedChurch != null) {
                        val linkText = "Link to " + selectedChurch.name + ", " + selectedChurch.city + ", " +
                            selectedChurch.district + " (#" + selectedChurch.id + ")"
                        // Only the link line uses the typography value i read through
                        // composer.k(J2_2.a); the other texts pass a null style.
                        val style = (composer.k(J2_2.a) as Typography).i
                        G2_2.b(linkText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534)
                    }
                    composer.q(false)
                    G.k0_2.h(null, 0.0f, 0L, composer, 0, 7)
                    G2_2.b(
                        "If this is a different church, give the new church a distinct name instead.", null, 0L,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                    val newName = newNameState as MutableState<Any?>
                    val newNameText = newName.value as String?
                    composer.X(1279123262)
                    val newNameChanged = composer.f(newName)
                    var onNewNameChange = composer.N()
                    // onNewNameChange only writes newName. Unlike the search callback, it leaves
                    // selected alone, so a picked church stays chosen while a new name is typed.
                    if (newNameChanged || onNewNameChange == empty) {
                        onNewNameChange = { text: Any? -> newName.value = text }
                        composer.h0(onNewNameChange)
                    }
                    composer.q(false)
                    l1_2.a(
                        newNameText, onNewNameChange as Function1<*, *>, null, false, null, TitleTextContent.NEW_CHURCH_NAME,
                        null, null, null, null, false, 0, 0, null, null, null, composer, 1572864, 0, 8388540
                    )
                    // Both checks read newName.value again at this point, not newNameText. A name
                    // whose E3.e_2.I0 result equals localChurch.title keeps the button disabled
                    // even when the name is not blank.
                    val blank = E3.m_2.a0(newName.value as String?)
                    val localChurch = newNameTouched as LocalChurch
                    // Only a non-blank name that differs from the current one can be used.
                    val enabled = !blank && E3.e_2.I0(newName.value as String?).toString() != localChurch.title
                    // UseNewNameClick receives the view model, the local church, the newName
                    // state, the resumeChurch state and the selector 1. Its button is disabled
                    // whenever enabled is false.
                    G.k0_2.m(
                        UseNewNameClick(viewModel, localChurch, newName, resumeChurch as MutableState<Any?>, 1), null, enabled,
                        null, null, null, null, ButtonTextContent.SAVE_NEW_NAME_AND_RETRY, composer, 805306368, 506
                    )
                    // uiState.value must be a SyncStatusUiState. The same state also feeds
                    // ChurchListContent above.
                    val error = (uiState.value as SyncStatusUiState).error
                    composer.X(1279132839)
                    // The error text is shown only when error is non-null. Its color comes
                    // from composer.k(G.f0_2.a).w.
                    if (error != null) {
                        G2_2.b(
                            error, null, (composer.k(G.f0_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 131066
                        )
                    }
                    c_2.j(composer, false, false, true, false)
                    composer.q(false)
                }
                Unit
            }
        }
    }
}

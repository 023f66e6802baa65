/*
 * Packs many small two-argument callbacks into one class: each instance carries a kind number and
 * one captured object, and invoke branches on kind, casts p1, p2 and captured to what that branch
 * needs, and returns that branch's result. The branches cover composable bodies for list items,
 * dialogs, popups and the main activity, snapshot apply observers that feed a Recomposer's
 * invalidations or a snapshot-flow channel, a context check for SafeCollector emissions, a
 * Modifier fold step, alignment offsets and a grid span. Branches share no state with each other
 * or across calls; only the two val fields and the arguments decide what happens. Kind and
 * captured type must agree, because a mismatch surfaces only as a ClassCastException when invoke
 * runs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.lambdas

import G.G2_2
import G.S1_2
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.text.TextDragObserver as DragObserver
import androidx.compose.foundation.text.TextFieldCursorHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.DialogLayout
import androidx.compose.ui.window.PopupLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import components.ComponentComposables
import app.syncstatus.ConflictRecord as SyncConflict
import app.sync.DeliverySyncManager as SyncRepositoryImpl
import deliveries.DeliveryListComposables
import app.ui.reports.DeliveryListUiState
import app.deliveryform.PurchaseCategory as OptionItem
import settings.continuations.SettingsLabelsLambda
import kotlin.jvm.internal.Lambda
import app.delivery.AttachmentDraft as Attachment
import app.delivery.Delivery
import app.delivery.SyncState
import app.session.FieldSession as DeviceSettings
import app.ui.compose3.DraftNoteText
import screens.Navigation
import sk.telmevex.deliverytracker.ActivityContentLambda
import sk.telmevex.deliverytracker.MainActivity
import sk.telmevex.deliverytracker.DefaultSettings
import sk.telmevex.deliverytracker.NetworkEffect
import sk.telmevex.deliverytracker.StartupEffect
import sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel
import app.model.SyncStatus as SyncProgress
import theme.Themes
import G.B
import G.b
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
import I.g
import I.h0
import I.i
import I.k
import I.k0
import I.l
import I.m
import I.q
import I.r
import I.t
import I0.a
import U.a
import U.j
import p0.a
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LifecycleOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Holds a numeric kind that picks one branch of invoke and a single captured object that the
 * branch casts to the type it needs. As a Lambda of arity 2 and a two-argument function type, an
 * instance can be passed wherever such a function is expected. A kind whose branch expects a
 * different captured type fails on the first call, not at construction.
 */
class SwitchLambda(@JvmField val kind: Int, @JvmField val captured: Any?) :
    Lambda<Any?>(2),
    (Any?, Any?) -> Any? {

    /**
     * Takes the captured object first and the kind last; the middle Int is dropped, so
     * SwitchLambda(x, 0, 5) builds the same instance as SwitchLambda(5, x).
     */
    constructor(captured: Any?, @Suppress("UNUSED_PARAMETER") dummy: Int, kind: Int) : this(kind, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Results differ by branch: Unit for the composable bodies and observers, Pair or null for
        // kind 2, Int for kind 5, Boolean for kind 17, the result of accumulated.j for kind 9,
        // IntOffset for 26 and 27, and GridItemSpan for every other kind. Each argument is cast
        // with a plain as, so callers must pass exactly the types a branch casts to.
        return when (kind) {
            // Emits the cursor handle of the captured selection manager inside I.composeWith; p2
            // is not read.
            0 -> {
                val composer = p1 as Composer
                I.composeWith(composer) { TextFieldCursorHandle(captured as TextFieldSelectionManager) }
                Unit
            }
            1 -> {
                // Only p2 is forwarded; p1 is ignored.
                val dragAmount = p2 as Offset
                (captured as DragObserver).onDrag(dragAmount)
                Unit
            }
            2 -> {
                val sequence = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                // Searches from startIndex for the first character found in the captured array,
                // case-sensitively. For the sequence "a,b" with captured [','] and start 0, index
                // is 1 and the result is Pair(1, 1); the second component is always 1 because each
                // match is a single character. No match, including a start at or past the end,
                // yields null.
                val index = sequence.indexOfAny(captured as CharArray, startIndex, false)
                if (index < 0) null else Pair(index, 1)
            }
            // Records changed state objects as pending invalidations for the captured Recomposer
            // after a snapshot apply. Objects that are StateObjectImpl but were not read in
            // composition are skipped; everything else, including objects of other types, is
            // added.
            3 -> {
                val changes = p1 as Set<*>
                val recomposer = captured as androidx.compose.runtime.Recomposer
                // Filtering, recording and deriving the next state all run under the recomposer's
                // stateLock, so the invalidation set and the derived state change together;
                // deriveStateLocked is called only while the lock is held.
                val continuation = synchronized(recomposer.stateLock) {
                    // A state below Idle drops the changes entirely and yields null, so nothing is
                    // resumed afterwards.
                    if (recomposer.currentState.value >= androidx.compose.runtime.Recomposer.State.Idle) {
                        val invalidations = recomposer.snapshotInvalidations
                        if (changes is ScatterSetWrapper<*>) {
                            val scatterSet = changes.set
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            // Groups 0 through size - 2 are walked, so the last metadata word is
                            // never read; a metadata array of size 3 gives lastIndex 1, and size 1
                            // gives -1, which skips the walk.
                            val lastIndex = metadata.size - 2
                            // Walks the occupied slots of the backing scatter set, eight per metadata word
                            if (lastIndex >= 0) {
                                var groupIndex = 0
                                while (true) {
                                    var word = metadata[groupIndex]
                                    // A group whose masked test equals the mask is passed over
                                    // without reading its slots; otherwise its bytes are read one
                                    // at a time from the low end.
                                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                        // slotCount is 8 for every group before lastIndex and 7 at
                                        // lastIndex: with groupIndex 0 and lastIndex 2 the
                                        // difference -2 inverts to 1 and shifts to 0, giving 8,
                                        // while at groupIndex 2 the difference 0 inverts to -1 and
                                        // shifts to 1, giving 7.
                                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            // A slot is read only when the low byte of the current
                                            // word is below 128; shifting the word right by 8
                                            // after each slot brings the next slot's byte down.
                                            if ((word and 0xffL) < 128L) {
                                                // Slot s of group g maps to element index g * 8 + s,
                                                // so group 2, slot 3 reads elements[19].
                                                val element = elements[(groupIndex shl 3) + slot]
                                                if (element !is StateObjectImpl || element.isReadIn(ReaderKind.Composition)) {
                                                    invalidations.add(element as Any)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // A group with fewer than 8 slots is the last one, so the
                                        // walk stops right after it.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastIndex) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                        } else {
                            // Any other Set gets the same filter by plain iteration; an empty set
                            // adds nothing, but deriveStateLocked still runs.
                            for (element in changes) {
                                if (element is StateObjectImpl && !element.isReadIn(ReaderKind.Composition)) {
                                    continue
                                }
                                invalidations.add(element as Any)
                            }
                        }
                        // Whatever deriveStateLocked returns becomes the result of the
                        // synchronized block and is resumed only if it is not null.
                        recomposer.deriveStateLocked()
                    } else {
                        null
                    }
                }
                // Resuming after the synchronized block ends keeps the stateLock free while the
                // resumed continuation proceeds.
                if (continuation != null) {
                    (continuation as F3.g_2).resumeWith(Result.success(Unit))
                }
                Unit
            }
            // Forwards the whole changed set to the captured channel as soon as one element is not
            // a StateObjectImpl or was read by a snapshot flow, sending at most once per call.
            // trySend does not suspend, and its result is not checked here.
            4 -> {
                val changes = p1 as Set<*>
                if (changes is ScatterSetWrapper<*>) {
                    val scatterSet = changes.set
                    val elements = scatterSet.elements
                    val metadata = scatterSet.metadata
                    val lastIndex = metadata.size - 2
                    // Walks the occupied slots of the backing scatter set, eight per metadata word
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var word = metadata[groupIndex]
                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(groupIndex shl 3) + slot]
                                        // The first qualifying element triggers the send and
                                        // returns at once; the remaining slots are not inspected.
                                        if (element !is StateObjectImpl || element.isReadIn(ReaderKind.SnapshotFlow)) {
                                            (captured as Channel<Set<*>>).trySend(changes)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // A scatter-backed set with no qualifying element, or with no occupied slot,
                    // sends nothing.
                    return Unit
                }
                if (changes.isEmpty()) {
                    return Unit
                }
                // Same rule as the scatter walk, applied by ordinary iteration; the set itself,
                // not the matching element, is what gets sent.
                for (element in changes) {
                    if (element is StateObjectImpl && !element.isReadIn(ReaderKind.SnapshotFlow)) {
                        continue
                    }
                    (captured as Channel<Set<*>>).trySend(changes)
                    return Unit
                }
                Unit
            }
            // Has the shape of a fold step over a CoroutineContext: p1 is the running count, p2
            // one element of the emission context, and the return value is the next count, checked
            // against the captured collector's collectContext.
            5 -> {
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as SafeCollector<*>).collectContext.get(key)
                // A Job element is accepted even when it differs from the collecting job, provided
                // climbing through ScopeCoroutine parents reaches that job.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParent = element as Job?
                    // Climbs through scope coroutines to the job that emitted
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        // The climb stops at the collecting job itself, at null, or at the first
                        // job that is not a ScopeCoroutine. Only ScopeCoroutine jobs are climbed past.
                        if (emissionParent === collectJob || emissionParent !is ScopeCoroutine<*>) {
                            break
                        }
                        // Without a parent the climb ends at null. That fails the check below
                        // unless collectJob is also null.
                        emissionParent = emissionParent.parent
                    }
                    // For an emission from a ScopeCoroutine whose parent is the collecting job,
                    // the climb moves one step, ends equal to collectJob and passes; an emission
                    // from an unrelated launched job stops at the first step and throws.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    // The Job counts toward the total only when the collect context also has one;
                    // if the climb ended at null with collectJob null, the count is unchanged.
                    if (collectJob != null) count + 1 else count
                } else if (element !== collectElement) {
                    // Any other element that is not the very same instance as the collector's
                    // entry returns Int.MIN_VALUE; later steps add at most 1, so the running value
                    // stays negative from then on.
                    Int.MIN_VALUE
                } else {
                    // A matching non-Job element adds one to the running count.
                    count + 1
                }
            }
            // Emits the captured dialog layout's Content inside I.composeWith; p2 is not read.
            6 -> {
                val composer = p1 as Composer
                I.composeWith(composer) { (captured as DialogLayout).Content() }
                Unit
            }
            // Same as kind 6, for a popup layout.
            7 -> {
                val composer = p1 as Composer
                I.composeWith(composer) { (captured as PopupLayout).Content() }
                Unit
            }
            8 -> {
                // The observer's apply handling, through its public entry: the changes are merged
                // into the pending ones and the notification is scheduled when they were drained.
                (captured as SnapshotStateObserver).notifyChanges(p1 as Set<Any>, p2 as Snapshot)
                Unit
            }
            // One step of folding Modifier elements into a single Modifier, with accumulated as
            // the result so far.
            9 -> {
                val accumulated = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                // Elements of type ComposedModifier are replaced by the result of their factory, run with the
                // captured composer, before they are added.
                if (element is ComposedModifier) {
                    // The factory is invoked with Modifier as its first argument, the captured
                    // composer and 0, and its Modifier result is passed with the same composer to
                    // U.a_2.c.
                    val factory = element.factory as (Any?, Any?, Any?) -> Any?
                    val composer = captured as Composer
                    element = U.a_2.c(composer, factory.invoke(Modifier, composer, 0) as Modifier)
                }
                // Every element, replaced or not, is combined through accumulated.j, and that
                // result is returned as the new accumulation.
                accumulated.j(element)
            }
            // Kinds 10 to 13, 15, 16, 18, 21, 23 and 25 start with the same test: only when p2
            // masked with 0xb equals 2 and composer.E() is true is composer.S() called in place of
            // the body. For example, p2 = 2 gives 2, so composer.E() decides, while p2 = 3 gives 3
            // and the body runs whatever composer.E() returns.
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    (captured as (Any?, Any?) -> Any?).invoke(composer, 0)
                }
                Unit
            }
            // Shows the captured option's label as text; every other argument to G2_2.b is a fixed
            // value.
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b((captured as OptionItem).label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            // Lays out a column that holds a G.k0_2.h item drawn with the B colour of the current
            // ColorScheme, followed by a G.k0_2.a call.
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val columnModifier = U.a_2.b(Modifier, t.G_2(3, 9))
                    composer.Y(-483455358)
                    val measurePolicy = t.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.Y(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val skippableContent = m0.X_2.h(columnModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, measurePolicy, o0.k_2.f)
                    I.d_2.V(composer, localMap, o0.k_2.e)
                    val setKeyHash = o0.k_2.g
                    if (composer.O || composer.N() != compositeKeyHash) {
                        A.G_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    n.c_2.f(0, skippableContent, I.B0_2(composer), composer, 2058660585)
                    G.k0_2.h(null, 0.0f, (composer.k(G.f0_2.a) as ColorScheme).B, composer, 0, 3)
                    val shape = (composer.k(S1_2.a) as Shapes).b
                    val buttonModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 20.0f, 14.0f),
                        48.0f,
                        0.0f,
                        2
                    )
                    val buttonContent = DeliveryListComposables.syncButtonContent
                    // The captured object must be a Function0; it goes first to G.k0_2.a, along
                    // with the b member of the current Shapes and
                    // DeliveryListComposables.syncButtonContent.
                    G.k0_2.a(captured as Function0<*>, buttonModifier, false, shape, null, null, null, null, null, buttonContent, composer, 805306416, 500)
                    n.c_2.j(composer, false, true, false, false)
                }
                Unit
            }
            // Shows "To sync N", where N counts the captured state's deliveries whose syncState is
            // anything but SYNCED. Three deliveries with one SYNCED give "To sync 2"; an empty
            // list gives "To sync 0".
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val deliveries = (captured as DeliveryListUiState).deliveries
                    // Counts the deliveries that are not synced yet
                    var pendingCount = 0
                    if (!deliveries.isEmpty()) {
                        for (next in deliveries) {
                            // Every element is cast to Delivery, so a list holding another type
                            // fails here; l3.n_2.U() is reached only if the counter wraps past
                            // Int.MAX_VALUE to a negative value.
                            if ((next as Delivery).syncState != SyncState.SYNCED && ++pendingCount < 0) {
                                l3.n_2.U()
                            }
                        }
                    }
                    G2_2.b("To sync " + pendingCount, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            // Renders the badge for the captured SyncState; p2 is ignored and the changed argument
            // comes from I.d_2.Z(1), as in kinds 20 and 24.
            14 -> {
                val composer = p1 as Composer
                val changed = I.d_2.Z(1)
                DeliveryListComposables.SyncBadge(captured as SyncState, composer, changed)
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    // A null captured function emits nothing; otherwise it is handed to G.k0_2.m
                    // together with ComponentComposables.iconContent.
                    val icon = captured as (() -> Unit)?
                    if (icon != null) {
                        G.k0_2.m(icon, null, false, null, null, null, null, ComponentComposables.iconContent, composer, 805306368, 510)
                    }
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val fileName = (captured as Attachment).fileName
                    // The text is whatever E3.e_2.B0 returns for the attachment's file name, "__",
                    // and the file name again as the third argument.
                    G2_2.b(E3.e_2.B0(fileName, "__", fileName), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            // The only branch that returns a Boolean; a change from Visible to PostExit yields
            // false whatever hold is.
            17 -> {
                val initial = p1 as androidx.compose.animation.EnterExitState
                val target = p2 as androidx.compose.animation.EnterExitState
                val postExit = androidx.compose.animation.EnterExitState.PostExit
                // This is true only when both initial and target are PostExit and the captured
                // exit transition does not hold.
                initial == postExit && target == postExit && !(captured as ExitTransition).data.hold
            }
            18 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    // Passes the captured NavigateAction and SettingsLabelsLambda.backButtonLabel
                    // to G.k0_2.i.
                    val content = SettingsLabelsLambda.backButtonLabel
                    G.k0_2.i(captured as app.navigation.NavigateAction, null, false, null, null, content, composer, 196608, 30)
                }
                Unit
            }
            // Runs the captured infinite transition inside I.composeWith; p2 is not read.
            19 -> {
                val composer = p1 as Composer
                I.composeWith(composer) { (captured as InfiniteTransition).run() }
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = I.d_2.Z(1)
                DraftNoteText(captured as EditorDraftViewModel, composer, changed)
                Unit
            }
            // Emits the captured AbstractComposeView's Content behind the shared p2 test; kind 22
            // does the same for a ComposeView without that test.
            21 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    I.composeWith(composer) { (captured as AbstractComposeView).Content() }
                }
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                I.composeWith(composer) { (captured as ComposeView).Content() }
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    // Shows "Resolve " followed by the captured conflict's name, so a conflict
                    // named A yields "Resolve A".
                    G2_2.b("Resolve " + (captured as SyncConflict).name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                val changed = I.d_2.Z(1)
                Navigation.AppNavHost(captured as NavHostController, composer, changed)
                Unit
            }
            // Builds the activity's root content. Until the settings flow yields a non-null value,
            // only AppTheme with DefaultSettings.DEFAULT is shown; after that, the branch gathers
            // settings, online and sync progress states, starts the startup, network and lifecycle
            // effects, and shows AppTheme around ActivityContentLambda.
            25 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val activity = captured as MainActivity
                    val preferences = activity.sessionPreferences
                    composer.X(922337082)
                    // The session flow is stored in the composition and read back on later passes;
                    // it is rebuilt only when composer.f(preferences) returns true or composer.N()
                    // returns Composer.Empty, so the same flow instance is reused across
                    // recompositions.
                    val preferencesChanged = composer.f(preferences)
                    var settingsFlow = composer.N()
                    val empty = Composer.Empty
                    if (preferencesChanged || settingsFlow === empty) {
                        settingsFlow = activity.sessionPreferences.sessionFlow
                        composer.h0(settingsFlow)
                    }
                    val settings = settingsFlow as Flow<Any?>
                    composer.q(false)
                    // The settings state starts as null, which the check below relies on to show
                    // the loading theme.
                    val settingsState = I.d_2.v(settings, null, null, composer, 56, 2)
                    val networkMonitor = activity.networkMonitor
                    val onlineState = I.d_2.w(networkMonitor.isOnline, composer)
                    composer.X(922343969)
                    // Shows the loading content until the device settings arrive
                    if (settingsState.value as DeviceSettings? == null) {
                        Themes.AppTheme(false, DefaultSettings.DEFAULT, composer, 384)
                        composer.q(false)
                    } else {
                        composer.q(false)
                        // onboarded is true only for non-null settings whose canResume is true;
                        // when it is false, the start destination becomes "onboarding".
                        val currentSettings = settingsState.value as DeviceSettings?
                        val onboarded = currentSettings != null && currentSettings.canResume
                        val repository = activity.statusStore
                        composer.X(922355484)
                        val repositoryChanged = composer.f(repository)
                        var progressFlow = composer.N()
                        if (repositoryChanged || progressFlow === empty) {
                            // The progress flow follows the same reuse rule as the settings flow,
                            // keyed by the status store, which must be a SyncRepositoryImpl or the
                            // cast fails.
                            progressFlow = (activity.statusStore as SyncRepositoryImpl).observeSyncState()
                            composer.h0(progressFlow)
                        }
                        val progress = progressFlow as Flow<Any?>
                        composer.q(false)
                        // Progress reads SyncProgress(false, 0, 0, 0, null, null) until the flow
                        // first emits.
                        val progressState = I.d_2.v(progress, SyncProgress(false, 0, 0, 0, null, null), null, composer, 8, 2)
                        val startDestination = if (!onboarded) "onboarding" else "delivery_list"
                        val onboardedKey: Boolean = onboarded
                        val sessionSettings = settingsState.value as DeviceSettings?
                        I.d_2.g(onboardedKey, sessionSettings?.userId, StartupEffect(null, activity, onboarded), composer)
                        val online = onlineState.value as Boolean
                        val onboardedValue: Boolean = onboarded
                        val networkSettings = settingsState.value as DeviceSettings?
                        I.d_2.f(online, onboardedValue, networkSettings?.userId, NetworkEffect(onboarded, activity, onlineState, null), composer)
                        val lifecycleOwner = composer.k(LocalLifecycleOwner) as LifecycleOwner
                        var scopeHolder = composer.N()
                        // The coroutine scope is created only while the slot is still
                        // Composer.Empty and is wrapped in an I.x_2 holder, so later passes read
                        // the same scope from its i field.
                        if (scopeHolder === empty) {
                            val newScope = I.d_2.z(composer)
                            val holder = I.x_2(newScope)
                            composer.h0(holder)
                            scopeHolder = holder
                        }
                        val scope = (scopeHolder as I.x_2).i
                        val onlineNow = onlineState.value as Boolean
                        // EffectCallback receives the lifecycle owner, onboarded, the activity,
                        // the remembered scope and onlineState itself, while the current online
                        // value and onboarded are also passed directly.
                        I.d_2.c(lifecycleOwner, onlineNow, onboarded, EffectCallback(lifecycleOwner, onboarded, activity, scope, onlineState), composer)
                        // The content lambda gets the three State objects rather than their
                        // values, along with startDestination, the activity and the scope.
                        Themes.AppTheme(
                            false,
                            Q.b_2.c(
                                -465030297,
                                composer,
                                ActivityContentLambda(startDestination, onboarded, settingsState, onlineState, progressState, activity, scope, 1)
                            ),
                            composer,
                            384
                        )
                    }
                }
                Unit
            }
            // Computes an offset from a vertical alignment. IntSize packs the width in the high 32
            // bits and the height in the low 32, so the mask yields the height: for a 100 by 40
            // size, the captured alignment's a receives 0 and 40, and its result goes with 0 to
            // y3.a_2.c.
            26 -> {
                val packedSize = (p1 as IntSize).a
                val offset = y3.a_2.c(0, (captured as Alignment.Vertical).a(0, (packedSize and 0xffffffffL).toInt()))
                IntOffset(offset)
            }
            // Passes 0L, the whole packed size and the layout direction to the captured
            // Alignment's a and wraps the result in an IntOffset.
            27 -> {
                val packedSize = (p1 as IntSize).a
                val direction = p2 as LayoutDirection
                val offset = (captured as Alignment).a(0L, packedSize, direction)
                IntOffset(offset)
            }
            else -> {
                // Every kind outside 0 to 27, including negative ones, lands here: the captured
                // function is applied to the grid span scope, and its result must be a
                // GridItemSpan; p2 is not read.
                val scope = p1 as LazyGridItemSpanScope
                (captured as (Any?) -> Any?).invoke(scope) as GridItemSpan
            }
        }
    }
}

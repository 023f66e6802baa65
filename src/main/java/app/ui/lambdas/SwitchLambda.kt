package app.ui.lambdas

import G.G2_2
import G.R1_2
import G.S1_2
import components.ComponentComposables
import app.syncstatus.ConflictRecord as SyncConflict
import app.sync.DeliverySyncManager as SyncRepositoryImpl
import deliveries.DeliveryListComposables
import app.ui.reports.DeliveryListUiState
import deliveries.SyncBadges
import settings.continuations.SettingsLabelsLambda
import forms.OptionItem
import kotlin.jvm.internal.Lambda
import model.Attachment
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

/**
 * Each kind selects one branch of invoke and fixes the type captured must have. A captured value
 * of any other type makes that branch throw ClassCastException.
 */
class SwitchLambda(@JvmField val kind: Int, @JvmField val captured: Any?) :
    Lambda<Any?>(2),
    (Any?, Any?) -> Any? {

    /**
     * The arguments come in a different order than in the primary constructor, and dummy is
     * ignored.
     */
    constructor(captured: Any?, @Suppress("UNUSED_PARAMETER") dummy: Int, kind: Int) : this(kind, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as I.p_2
                val changed = I.d_2.Z(9)
                ContentComposables.Content(captured as C.S_2, composer, changed)
                Unit
            }
            1 -> {
                // Only the a field of p2 is forwarded; p1 is ignored.
                val dragAmount = (p2 as Z.c_2).a
                (captured as DragObserver).onDrag(dragAmount)
                Unit
            }
            2 -> {
                val sequence = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                val index = E3.e_2.p0(sequence, captured as CharArray, startIndex, false)
                // A hit is reported as its index with length 1, because a single character from
                // the captured array matched. A negative index means no match and yields null.
                if (index < 0) null else Pair(index, 1)
            }
            3 -> {
                val changes = p1 as Set<*>
                val recomposer = captured as I.w0_2
                val continuation = synchronized(recomposer.b) {
                    // Changes are recorded only while the state is at least Idle. Otherwise
                    // nothing is recorded and there is no continuation to resume.
                    if ((recomposer.r.value as I.q0) >= I.q0.Idle) {
                        val invalidations = recomposer.g
                        if (changes is K.f_2) {
                            val scatterSet = changes.i
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            // Walks the occupied slots of the backing scatter set, eight per metadata word
                            if (lastIndex >= 0) {
                                var groupIndex = 0
                                while (true) {
                                    var word = metadata[groupIndex]
                                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                        // On every group before the last this gives 8. On the last
                                        // group it gives 7: with groupIndex == lastIndex, 0.inv()
                                        // = -1 and -1 ushr 31 = 1, so 8 - 1 = 7.
                                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            // Only a low byte below 128 marks an occupied slot.
                                            // The word is shifted right by 8 after each slot, so
                                            // the next slot's byte is tested next.
                                            if ((word and 0xffL) < 128L) {
                                                // The element index is group times eight plus the
                                                // position, so group 2, slot 3 reads elements[19].
                                                val element = elements[(groupIndex shl 3) + slot]
                                                // Elements of type S.E are recorded only when e(1)
                                                // is true. Every other element is recorded as it is.
                                                if (element !is S.E || element.e(1)) {
                                                    invalidations.a(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // A group with fewer than eight slots can only be the last
                                        // one, so the walk stops here.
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
                            for (element in changes) {
                                if (element is S.E && !element.e(1)) {
                                    continue
                                }
                                invalidations.a(element)
                            }
                        }
                        recomposer.t()
                    } else {
                        null
                    }
                }
                // The continuation is resumed only after the synchronized block has been left, so
                // the resumed work never runs while recomposer.b is held.
                if (continuation != null) {
                    (continuation as F3.g_2).resumeWith(Result.success(Unit))
                }
                Unit
            }
            4 -> {
                val changes = p1 as Set<*>
                if (changes is K.f_2) {
                    val scatterSet = changes.i
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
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
                                        // The whole change set goes to h as soon as the first
                                        // element qualifies. So h runs at most once per call, and
                                        // never when no element qualifies.
                                        if (element !is S.E || element.e(4)) {
                                            (captured as H3.d_2).h(changes)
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
                    return Unit
                }
                // An empty set returns here and never reaches h.
                if (changes.isEmpty()) {
                    return Unit
                }
                for (element in changes) {
                    if (element is S.E && !element.e(4)) {
                        continue
                    }
                    (captured as H3.d_2).h(changes)
                    return Unit
                }
                Unit
            }
            5 -> {
                val count = (p1 as Number).toInt()
                val element = p2 as o3.g_2
                val key = element.key
                val collectElement = (captured as J3.z_2).j.get(key)
                if (key === F3.v_2.j) {
                    val collectJob = collectElement as F3.c0_2?
                    var emissionParent = element as F3.c0_2?
                    // Climbs through scope coroutines to the job that emitted
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        // The climb stops at the collecting job itself, at null, or at the first
                        // job that is not a K3.t_2. Only K3.t_2 jobs are climbed past.
                        if (emissionParent === collectJob || emissionParent !is K3.t_2) {
                            break
                        }
                        val parentHandle = F3.l0_2.j.get(emissionParent as F3.l0_2) as F3.j_2?
                        if (parentHandle != null) {
                            emissionParent = parentHandle.parent
                            continue
                        }
                        // Without a parent handle the climb ends at null. That fails the check
                        // below unless collectJob is also null.
                        emissionParent = null
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    // The collecting job counts as one element only when it is present.
                    if (collectJob != null) count + 1 else count
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE marks a mismatched element. Adding 1 for each later element
                    // keeps the result far below zero.
                    Int.MIN_VALUE
                } else {
                    count + 1
                }
            }
            6 -> {
                val composer = p1 as I.p_2
                val changed = I.d_2.Z(9)
                (captured as M0.p_2).a(changed, composer)
                Unit
            }
            7 -> {
                val composer = p1 as I.p_2
                val changed = I.d_2.Z(9)
                (captured as M0.v_2).a(changed, composer)
                Unit
            }
            8 -> {
                val changes = p1 as Set<*>
                while (true) {
                    val observer = captured as S.z_2
                    val pendingChanges = observer.b
                    val old = pendingChanges.get()
                    // With nothing pending, the incoming set is stored as it is. A pending Set or
                    // List is merged with the new changes instead.
                    val updated: Collection<*> = if (old == null) {
                        changes
                    } else if (old is Set<*>) {
                        l3.n_2.R(old, changes)
                    } else {
                        if (old !is List<*>) {
                            I.d_2.y("Unexpected notification")
                        }
                        l3.m_2.r0(old, b1.a_2.B(changes))
                    }
                    do {
                        // The swap is retried while the stored value is still old. If another
                        // thread replaced it, the outer loop rebuilds the merged value from the
                        // new one.
                        if (pendingChanges.compareAndSet(old, updated)) {
                            // The observer callback is scheduled only when S.z_2.a returns true
                            // for this observer.
                            if (S.z_2.a(observer)) {
                                (observer.a as (Any?) -> Any?).invoke(ObserverLambda(18, observer))
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === old)
                }
                Unit
            }
            9 -> {
                val accumulated = p1 as U.n_2
                var element: U.n_2 = p2 as U.l_2
                // Elements of type U.i_2 are replaced by the result of their factory, run with the
                // captured composer, before they are added.
                if (element is U.i_2) {
                    val factory = element.c as (Any?, Any?, Any?) -> Any?
                    val composer = captured as I.p_2
                    element = U.a_2.c(composer, factory.invoke(U.k_2.a, composer, 0) as U.n_2)
                }
                accumulated.j(element)
            }
            10 -> {
                val composer = p1 as I.p_2
                // When the changed flags masked by 0xb equal 2 and composer.E() is true, only
                // composer.S() runs and nothing is emitted. For example, 2 and 6 both mask to 2,
                // while 3 masks to 3 and always emits. The later branches follow the same rule.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    (captured as (Any?, Any?) -> Any?).invoke(composer, 0)
                }
                Unit
            }
            11 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b((captured as OptionItem).label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            12 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val columnModifier = U.a_2.b(U.k_2.a, t.G_2(3, 9))
                    composer.Y(-483455358)
                    val measurePolicy = t.t_2.a(t.k_2.c, U.b_2.r, composer)
                    composer.Y(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val skippableContent = m0.X_2.h(columnModifier)
                    composer.b0()
                    // composer.O decides whether a new node is created from nodeFactory or the
                    // existing node is reused through k0.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, measurePolicy, o0.k_2.f)
                    I.d_2.V(composer, localMap, o0.k_2.e)
                    val setKeyHash = o0.k_2.g
                    // The key hash is written when inserting, or when the stored value differs
                    // from compositeKeyHash.
                    if (composer.O || composer.N() != compositeKeyHash) {
                        Helpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    n.c_2.f(0, skippableContent, I.B0_2(composer), composer, 2058660585)
                    G.k0_2.h(null, 0.0f, (composer.k(G.f0_2.a) as G.d0_2).B, composer, 0, 3)
                    val shape = (composer.k(S1_2.a) as R1_2).b
                    val buttonModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 20.0f, 14.0f),
                        48.0f,
                        0.0f,
                        2
                    )
                    val buttonContent = DeliveryListComposables.syncButtonContent
                    G.k0_2.a(captured as e4.b_2, buttonModifier, false, shape, null, null, null, null, null, buttonContent, composer, 805306416, 500)
                    n.c_2.j(composer, false, true, false, false)
                }
                Unit
            }
            13 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val deliveries = (captured as DeliveryListUiState).deliveries
                    // Counts the deliveries that are not synced yet
                    var pendingCount = 0
                    if (!deliveries.isEmpty()) {
                        for (next in deliveries) {
                            // The check after the increment fires only if the count overflows past
                            // Int.MAX_VALUE. For example, five deliveries with two of them SYNCED
                            // give a pendingCount of 3.
                            if ((next as Delivery).syncState != SyncState.SYNCED && ++pendingCount < 0) {
                                l3.n_2.U()
                            }
                        }
                    }
                    G2_2.b(Helpers.countText(pendingCount, "To sync "), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            14 -> {
                val composer = p1 as I.p_2
                val changed = I.d_2.Z(1)
                SyncBadges.SyncBadge(captured as SyncState, composer, changed)
                Unit
            }
            15 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val icon = captured as B2.I_2?
                    if (icon != null) {
                        G.k0_2.m(icon, null, false, null, null, null, null, ComponentComposables.iconContent, composer, 805306368, 510)
                    }
                }
                Unit
            }
            16 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val fileName = (captured as Attachment).fileName
                    G2_2.b(E3.e_2.B0(fileName, "__", fileName), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            17 -> {
                val initial = p1 as n.u_2
                val target = p2 as n.u_2
                val postExit = n.u_2.PostExit
                // This is true only when both initial and target are PostExit and captured's a.c
                // is false.
                initial == postExit && target == postExit && !(captured as app.ui.sync.D).a.c
            }
            18 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val content = SettingsLabelsLambda.backButtonLabel
                    G.k0_2.i(captured as app.navigation.NavigateAction, null, false, null, null, content, composer, 196608, 30)
                }
                Unit
            }
            19 -> {
                val composer = p1 as I.p_2
                val changed = I.d_2.Z(9)
                (captured as o.I_2).a(changed, composer)
                Unit
            }
            20 -> {
                val composer = p1 as I.p_2
                val changed = I.d_2.Z(1)
                DraftNoteText(captured as EditorDraftViewModel, composer, changed)
                Unit
            }
            21 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    (captured as p0.a_2).a(8, composer)
                }
                Unit
            }
            22 -> {
                val composer = p1 as I.p_2
                val changed = I.d_2.Z(9)
                (captured as p0.g0_2).a(changed, composer)
                Unit
            }
            23 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    G2_2.b("Resolve " + (captured as SyncConflict).name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            24 -> {
                val composer = p1 as I.p_2
                val changed = I.d_2.Z(1)
                Navigation.AppNavHost(captured as q2.m_2, composer, changed)
                Unit
            }
            25 -> {
                val composer = p1 as I.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val activity = captured as MainActivity
                    val preferences = activity.sessionPreferences
                    composer.X(922337082)
                    val preferencesChanged = composer.f(preferences)
                    var settingsFlow = composer.N()
                    val empty = I.l_2.a
                    // The settings flow is read from the composer slot. It is replaced only when
                    // devicePreferences changed or the slot is still empty, so recomposition keeps
                    // the same flow.
                    if (preferencesChanged || settingsFlow === empty) {
                        settingsFlow = activity.sessionPreferences.sessionFlow
                        composer.h0(settingsFlow)
                    }
                    val settings = settingsFlow as I3.f_2
                    composer.q(false)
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
                        val currentSettings = settingsState.value as DeviceSettings?
                        val onboarded = currentSettings != null && currentSettings.canResume
                        val repository = activity.statusStore
                        composer.X(922355484)
                        val repositoryChanged = composer.f(repository)
                        var progressFlow = composer.N()
                        // This uses the same caching as the settings flow, keyed by the repository
                        // instance.
                        if (repositoryChanged || progressFlow === empty) {
                            progressFlow = (activity.statusStore as SyncRepositoryImpl).observeSyncState()
                            composer.h0(progressFlow)
                        }
                        val progress = progressFlow as I3.f_2
                        composer.q(false)
                        // Until the first emission, the progress state holds a SyncProgress of
                        // false, zero counts and null details.
                        val progressState = I.d_2.v(progress, SyncProgress(false, 0, 0, 0, null, null), null, composer, 8, 2)
                        // Without onboarding the start destination is "onboarding"; otherwise it
                        // is "delivery_list".
                        val startDestination = if (!onboarded) "onboarding" else "delivery_list"
                        val onboardedKey: Boolean = onboarded
                        val sessionSettings = settingsState.value as DeviceSettings?
                        I.d_2.g(onboardedKey, sessionSettings?.userId, StartupEffect(null, activity, onboarded), composer)
                        val online = onlineState.value as Boolean
                        val onboardedValue: Boolean = onboarded
                        val networkSettings = settingsState.value as DeviceSettings?
                        I.d_2.f(online, onboardedValue, networkSettings?.userId, NetworkEffect(onboarded, activity, onlineState, null), composer)
                        val lifecycleOwner = composer.k(n1.b_2.a) as androidx.lifecycle.u_2
                        var scopeHolder = composer.N()
                        // The scope holder is created only when the slot is empty, so the same
                        // scope is kept across recompositions.
                        if (scopeHolder === empty) {
                            val newScope = I.d_2.z(composer)
                            val holder = I.x_2(newScope)
                            composer.h0(holder)
                            scopeHolder = holder
                        }
                        val scope = (scopeHolder as I.x_2).i
                        val onlineNow = onlineState.value as Boolean
                        I.d_2.c(lifecycleOwner, onlineNow, onboarded, EffectCallback(lifecycleOwner, onboarded, activity, scope, onlineState), composer)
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
            26 -> {
                val packedSize = (p1 as I0.k_2).a
                // Only the low 32 bits of the packed size are used. For example,
                // 0x0000006400000032 yields 50.
                val offset = y3.a_2.c(0, (captured as U.e_2).a(0, (packedSize and 0xffffffffL).toInt()))
                I0.i_2(offset)
            }
            27 -> {
                val packedSize = (p1 as I0.k_2).a
                val direction = p2 as I0.l_2
                val offset = (captured as U.f_2).a(0L, packedSize, direction)
                I0.i_2(offset)
            }
            else -> {
                // Any kind outside 0 to 27 takes this branch.
                val scope = p1 as v.t_2
                val result = ((captured as (Any?) -> Any?).invoke(scope) as v.b_2).a
                v.b_2(result)
            }
        }
    }
}

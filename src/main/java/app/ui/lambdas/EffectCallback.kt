package app.ui.lambdas

import A.T0_2
import A.Y_2
import A.g0_2
import A.y0_2
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import sk.telmevex.deliverytracker.ObserverRegistrationRunnable as LifecycleObserverDisposable
import sk.telmevex.deliverytracker.MainActivity
import sk.telmevex.deliverytracker.StartLifecycleObserver as MainActivityLifecycleObserver
import I.C
import Y.a
import p0.a

/**
 * Lambdas for the text field's layout and tap handling, the navigation pop and the
 * main activity's lifecycle effect; [kind] selects which one [invoke] runs.
 */
class EffectCallback private constructor(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val source: Any?,
    @JvmField val flag: Boolean,
    @JvmField val context: Any?,
    @JvmField val state: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 1, the tap handler. source holds the focus target and context holds the selection
     * manager.
     */
    constructor(
        fieldState: T0_2,
        focusTarget: Y.j_2,
        flag: Boolean,
        selectionManager: C.S_2,
        offsetMapping: C0.q_2
    ) : this(1, fieldState, focusTarget, flag, selectionManager, offsetMapping)

    /**
     * Kind 0, the layout handler. source holds the text value, and inputService is not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        fieldState: T0_2,
        flag: Boolean,
        inputService: p0.Q0_2,
        selectionManager: C.S_2,
        value: C0.x_2,
        offsetMapping: C0.q_2
    ) : this(0, fieldState, value, flag, selectionManager, offsetMapping)

    /**
     * Kind 3, the lifecycle effect. source holds the scope and context holds the activity.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        flag: Boolean,
        activity: MainActivity,
        scope: K3.e_2,
        screenState: I.W0_2
    ) : this(3, lifecycleOwner, scope, flag, activity, screenState)

    /**
     * Kind 2, the navigation pop. receiver and context hold the two flags.
     */
    constructor(
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
        navigator: p2.A_2,
        flag: Boolean,
        backStack: l3.k_2
    ) : this(2, firstFlag, navigator, flag, secondFlag, backStack)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val coordinates = p1 as m0.r
                val fieldState = receiver as T0_2
                // The coordinates are stored even when flag is false. Only the handle and cursor
                // work below depends on flag.
                fieldState.h = coordinates
                val layoutState = fieldState.d()
                if (layoutState != null) {
                    layoutState.b = coordinates
                }
                if (flag) {
                    if (fieldState.a() == Y_2.Selection) {
                        // Which selection manager call runs depends on the boolean in
                        // fieldState.l.
                        if (fieldState.l.value as Boolean) {
                            (context as C.S_2).m()
                        } else {
                            (context as C.S_2).j()
                        }
                        fieldState.m.value = a.a_2.N(context as C.S_2, true)
                        fieldState.n.value = a.a_2.N(context as C.S_2, false)
                        fieldState.o.value = w0.v_2.b((source as C0.x_2).b)
                    } else if (fieldState.a() == Y_2.Cursor) {
                        fieldState.o.value = a.a_2.N(context as C.S_2, true)
                    }
                    g0_2.p(fieldState, source as C0.x_2, state as C0.q_2)
                    val currentLayout = fieldState.d()
                    if (currentLayout != null) {
                        val value = source as C0.x_2
                        val offsetMapping = state as C0.q_2
                        val session = fieldState.e
                        // Cursor bounds are published only while a session exists and
                        // fieldState.b() holds.
                        if (session != null && fieldState.b()) {
                            val inner = currentLayout.b
                            if (inner != null && inner.C()) {
                                val decoration = currentLayout.c
                                if (decoration != null) {
                                    val textLayout = currentLayout.a
                                    val transform = y0_2(0, inner)
                                    val innerBounds = y3.a_2.S(inner)
                                    val decorationBounds = inner.g(decoration, false)
                                    // Only the session that is still active may publish cursor updates
                                    if (session.a.b.get() == session) {
                                        val cursorUpdates = session.b.l
                                        // All six fields are written under one lock, so a reader
                                        // holding cursorUpdates.c never sees a mix of old and new
                                        // values.
                                        synchronized(cursorUpdates.c) {
                                            cursorUpdates.j = value
                                            cursorUpdates.l = offsetMapping
                                            cursorUpdates.k = textLayout
                                            cursorUpdates.m = transform
                                            cursorUpdates.n = innerBounds
                                            cursorUpdates.o = decorationBounds
                                            // a() runs only when flag e or d is set. Otherwise the
                                            // values are just stored.
                                            if (cursorUpdates.e || cursorUpdates.d) {
                                                cursorUpdates.a()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val position = (p1 as Z.c_2).a
                val fieldState = receiver as T0_2
                // When fieldState.b() is false, the tap goes to the focus target and the keyboard
                // request is skipped.
                if (!fieldState.b()) {
                    (source as Y.j_2).a()
                } else if (!flag) {
                    val inputSession = fieldState.c
                    if (inputSession != null) {
                        val input = (inputSession as p0.i0_2).a
                        // The keyboard is requested only while the input holds a live reference.
                        if (input.b.get() != null) {
                            input.a.a(C0.z_2.ShowKeyboard)
                        }
                    }
                }
                // b() is read again, so the cursor is placed only if it holds at this point.
                if (fieldState.b()) {
                    if (fieldState.a() != Y_2.Selection) {
                        val layoutState = fieldState.d()
                        if (layoutState != null) {
                            val offset = layoutState.b(position, true)
                            // The tapped layout offset is mapped through the offset mapping. The
                            // cursor becomes a collapsed range cursor..cursor.
                            val cursor = (state as C0.q_2).g(offset)
                            val newValue = C0.x_2.a(fieldState.d.k as C0.x_2, null, t.T_2.c(cursor, cursor), 5)
                            fieldState.t.invoke(newValue)
                            // Cursor mode is entered only for non-empty text.
                            if ((fieldState.a.b as w0.d_2).a.length > 0) {
                                fieldState.k.value = Y_2.Cursor
                            }
                        }
                    } else {
                        (context as C.S_2).e(Z.c_2(position))
                    }
                }
                return Unit
            }
            2 -> {
                val entry = p1 as p2.k_2
                (receiver as Ref.BooleanRef).element = true
                (context as Ref.BooleanRef).element = true
                val backStack = state as l3.k_2
                (source as p2.A_2).n(entry, flag, backStack)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val observer =
                    MainActivityLifecycleObserver(flag, context as MainActivity, source as K3.e_2, state as androidx.compose.runtime.State<Boolean>)
                val owner = receiver as LifecycleOwner
                // A new observer is registered on each run. The returned disposable holds the same
                // owner and observer.
                owner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(owner, observer)
            }
        }
    }
}

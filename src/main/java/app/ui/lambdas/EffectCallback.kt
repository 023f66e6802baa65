/*
 * Four unrelated one-argument lambdas share this class. Each constructor fixes the kind and stores
 * its arguments in the generic receiver, source, flag, context and state slots, and invoke casts
 * them back according to the kind. Kind 0 takes new layout coordinates for a legacy text field,
 * refreshes the toolbar and handle visibility, and pushes the focused rect and layout to the input
 * session. Kind 1 handles a tap by focusing or showing the keyboard, then placing the cursor or
 * deselecting. Kind 2 sets two flags and pops a navigation entry. Kind 3 registers the main
 * activity's lifecycle observer and returns an object holding the owner and observer. The slots
 * mean different things per kind, so every cast in invoke must match how its constructor filled
 * them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.ui.lambdas

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.selection.isSelectionHandleInVisibleBound
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextInputService
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import sk.telmevex.deliverytracker.ObserverRegistrationRunnable as LifecycleObserverDisposable
import sk.telmevex.deliverytracker.MainActivity
import sk.telmevex.deliverytracker.StartLifecycleObserver as MainActivityLifecycleObserver
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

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
     * Kind 1 stores the focus requester in source, the selection manager in context and the offset
     * mapping in state.
     */
    internal constructor(
        fieldState: LegacyTextFieldState,
        focusTarget: FocusRequester,
        flag: Boolean,
        selectionManager: TextFieldSelectionManager,
        offsetMapping: OffsetMapping
    ) : this(1, fieldState, focusTarget, flag, selectionManager, offsetMapping)

    /**
     * Kind 0 stores the text field value in source, the selection manager in context and the
     * offset mapping in state. The input service is accepted but not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    internal constructor(
        fieldState: LegacyTextFieldState,
        flag: Boolean,
        inputService: TextInputService,
        selectionManager: TextFieldSelectionManager,
        value: TextFieldValue,
        offsetMapping: OffsetMapping
    ) : this(0, fieldState, value, flag, selectionManager, offsetMapping)

    /**
     * Kind 3 stores the coroutine scope in source, the activity in context and the screen state in
     * state. The else branch of invoke runs it, so any kind other than 0, 1 or 2 is treated this
     * way.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        flag: Boolean,
        activity: MainActivity,
        scope: CoroutineScope,
        screenState: State<Any?>
    ) : this(3, lifecycleOwner, scope, flag, activity, screenState)

    /**
     * Kind 2 puts the first flag in receiver and the second in context, the navigator in source
     * and the back stack in state. The order differs from the parameter order.
     */
    constructor(
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
        navigator: NavController,
        flag: Boolean,
        backStack: ArrayDeque<Any?>
    ) : this(2, firstFlag, navigator, flag, secondFlag, backStack)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                val fieldState = receiver as LegacyTextFieldState
                // The coordinates are stored before anything else, so the read of
                // layoutCoordinates inside the snapshot block below sees this new value.
                fieldState.layoutCoordinates = coordinates
                val layoutState = fieldState.layoutResult
                if (layoutState != null) {
                    layoutState.innerTextFieldCoordinates = coordinates
                }
                // With the flag false, only the coordinates are recorded. Toolbar, handle and
                // input session updates are all skipped.
                if (flag) {
                    if (fieldState.handleState == HandleState.Selection) {
                        // Which selection manager call runs depends on the floating toolbar flag.
                        if (fieldState.showFloatingToolbar) {
                            (context as TextFieldSelectionManager).showSelectionToolbar()
                        } else {
                            (context as TextFieldSelectionManager).hideSelectionToolbar()
                        }
                        fieldState.showSelectionHandleStart = (context as TextFieldSelectionManager).isSelectionHandleInVisibleBound(true)
                        fieldState.showSelectionHandleEnd = (context as TextFieldSelectionManager).isSelectionHandleInVisibleBound(false)
                        // In selection mode the cursor handle shows only for a collapsed
                        // selection, for example 3..3, and not for 3..7.
                        fieldState.showCursorHandle = (source as TextFieldValue).selection.collapsed
                    } else if (fieldState.handleState == HandleState.Cursor) {
                        fieldState.showCursorHandle = (context as TextFieldSelectionManager).isSelectionHandleInVisibleBound(true)
                    }
                    // The focused rect goes to the input session, read without observation.
                    Snapshot.withoutReadObservation {
                        val layoutResult = fieldState.layoutResult
                        val session = fieldState.inputSession
                        val layoutCoordinates = fieldState.layoutCoordinates
                        // The focused rect is sent only when layout, session and coordinates are
                        // all present. Missing any one of them skips it without error.
                        if (layoutResult != null && session != null && layoutCoordinates != null) {
                            TextFieldDelegate.notifyFocusedRect(source as TextFieldValue, fieldState.textDelegate, layoutResult.value,
                                layoutCoordinates, session, fieldState.hasFocus, state as OffsetMapping)
                        }
                    }
                    val currentLayout = fieldState.layoutResult
                    if (currentLayout != null) {
                        val session = fieldState.inputSession
                        // Cursor bounds are published only while a session exists and the field
                        // has focus.
                        if (session != null && fieldState.hasFocus) {
                            TextFieldDelegate.updateTextLayoutResult(session, source as TextFieldValue, state as OffsetMapping, currentLayout)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val position = p1 as Offset
                val fieldState = receiver as LegacyTextFieldState
                // Without focus, the tap goes to the focus target and the keyboard request is
                // skipped.
                if (!fieldState.hasFocus) {
                    (source as FocusRequester).requestFocus()
                } else if (!flag) {
                    // The keyboard is requested only while the input session is open.
                    fieldState.inputSession?.showSoftwareKeyboard()
                }
                // hasFocus is read again, so the cursor is placed only if it holds at this point.
                if (fieldState.hasFocus) {
                    // A tap in selection mode clears the selection at the tapped position instead
                    // of moving the cursor.
                    if (fieldState.handleState != HandleState.Selection) {
                        val layoutState = fieldState.layoutResult
                        if (layoutState != null) {
                            // The tapped layout offset is mapped through the offset mapping and
                            // becomes a collapsed cursor.
                            TextFieldDelegate.setCursorOffset(position, layoutState, fieldState.processor, state as OffsetMapping,
                                fieldState.onValueChange)
                            // For empty text the handle state is left unchanged, so no cursor
                            // handle appears.
                            if (fieldState.textDelegate.text.length > 0) {
                                fieldState.handleState = HandleState.Cursor
                            }
                        }
                    } else {
                        (context as TextFieldSelectionManager).deselect(position)
                    }
                }
                return Unit
            }
            2 -> {
                val entry = p1 as NavBackStackEntry
                (receiver as Ref.BooleanRef).element = true
                (context as Ref.BooleanRef).element = true
                // This cast to a deque of entry states is unchecked. A deque holding other
                // elements fails only when an element is read as an entry state.
                val backStack = state as kotlin.collections.ArrayDeque<NavBackStackEntryState>
                (source as NavController).popEntryFromBackStack(entry, flag, backStack)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val observer =
                    MainActivityLifecycleObserver(flag, context as MainActivity, source as CoroutineScope, state as androidx.compose.runtime.State<Boolean>)
                val owner = receiver as LifecycleOwner
                // The observer is attached to the owner's lifecycle here. The returned object
                // carries the same owner and observer for the caller to keep.
                owner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(owner, observer)
            }
        }
    }
}

package I

import android.view.Choreographer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.platform.AndroidUiFrameClock

// Frame clock, float state and MutableVector members under the shortened names the app calls them by.

/** AndroidUiFrameClock.choreographer */
val AndroidUiFrameClock.j: Choreographer get() = choreographer

/** MutableFloatState.floatValue */
fun MutableFloatState.h(): Float = floatValue

/** MutableVector.add */
fun MutableVector<Any?>.b(element: Any?): Boolean = add(element)

/** MutableVector.remove */
fun MutableVector<Any?>.m(element: Any?): Boolean = remove(element)

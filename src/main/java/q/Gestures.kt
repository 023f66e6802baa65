@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package q

import I.readPrivate
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.UpdatableAnimationState

// foundation's gesture classes under the shortened names the app calls them by.

/** Whether the scrolling logic reverses the scroll direction. */
val ScrollingLogic.d: Boolean get() = readPrivate(this, "reverseDirection") as Boolean

/** performScroll(delta, source) in [scope], offsets packed: what the scroll consumed. */
fun ScrollingLogic.a(scope: ScrollScope, delta: Long, source: Int): Long =
    ScrollingLogic::class.java
        .getDeclaredMethod("performScroll-3eAAhYA", ScrollScope::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, scope, delta, source) as Long

/** UpdatableAnimationState.value */
var UpdatableAnimationState.e: Float
    get() = value
    set(newValue) {
        value = newValue
    }

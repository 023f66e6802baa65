@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package j0

import I.readPrivate
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.runtime.collection.MutableVector

/** The queue's pending bring-into-view requests. */
val BringIntoViewRequestPriorityQueue.a: MutableVector<Any?> get() = readPrivate(this, "requests") as MutableVector<Any?>

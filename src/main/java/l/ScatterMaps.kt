package l

import androidx.collection.MutableScatterMap
import androidx.collection.ScatterMap

// androidx.collection's scatter maps under the shortened names the app calls them by.

typealias q_2 = MutableScatterMap<Any?, Any?>

/** ScatterMap.size */
val ScatterMap<*, *>.e: Int get() = size

/** ScatterMap.get(key) */
fun ScatterMap<Any?, Any?>.e(key: Any?): Any? = get(key)

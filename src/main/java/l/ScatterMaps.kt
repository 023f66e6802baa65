package l

import androidx.collection.ScatterMap

// androidx.collection's scatter maps under the shortened names the app calls them by.

/** ScatterMap.size */
val ScatterMap<*, *>.e: Int get() = size

/** ScatterMap.get(key) */
fun ScatterMap<Any?, Any?>.e(key: Any?): Any? = get(key)

/*
 * Holds two one-argument bodies chosen by caseIndex, with fields whose meaning depends on the
 * constructor. Case 0 places each non-null Placeable at a position that g_2 computes from the
 * placeable's size and the fixed width and height. Case 1 visits the indices that an interval
 * shares with the range from firstBound to secondBound. For each index, it writes the key into the
 * key-index map and into the keys array.
 */
package app.ui.sync

import kotlin.jvm.internal.Lambda
import app.ui.sync.g_2
import m0.i
import m0.j
import U.a
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

class PageFiller : Lambda<Any?>, Function1<Any?, Any?> {
    val caseIndex: Int
    val firstBound: Int
    val secondBound: Int
    val firstArg: Any?
    val secondArg: Any?

    constructor(start: Int, end: Int, keyIndexMap: l.p_2, keys: C.j_2) : super(1) {
        caseIndex = 1
        firstBound = start
        secondBound = end
        firstArg = keyIndexMap
        secondArg = keys
    }

    constructor(placeables: Array<Placeable?>, box: g_2, width: Int, height: Int) : super(1) {
        caseIndex = 0
        firstArg = placeables
        secondArg = box
        firstBound = width
        secondBound = height
    }

    override operator fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val scope = argument as Placeable.PlacementScope
                for (placeable in firstArg as Array<Placeable?>) {
                    if (placeable != null) {
                        // LayoutDirection.Ltr is passed for every placeable. The returned Long
                        // holds x in its high 32 bits and y in its low 32 bits.
                        val position = (secondArg as g_2).a.b.a(
                            B2.G_2.c(placeable.i, placeable.j),
                            B2.G_2.c(firstBound, secondBound),
                            LayoutDirection.Ltr
                        )
                        Placeable.PlacementScope.d(scope, placeable, (position shr 32).toInt(), (position and 0xffffffffL).toInt())
                    }
                }
                Unit
            }
            else -> {
                val interval = argument as w.f_2
                val keyFactory = interval.c.key
                val intervalStart = interval.a
                var index = Math.max(firstBound, intervalStart)
                // With firstBound 5, secondBound 20 and an interval where a = 10 and b = 4, index
                // runs from 10 to 13. An interval entirely outside the bounds leaves index greater
                // than last, so nothing is written.
                val last = Math.min(secondBound, interval.b + intervalStart - 1)
                if (index <= last) {
                    while (true) {
                        // Fall back to a default key when the interval supplies none.
                        val key = keyFactory?.invoke(index - intervalStart) ?: w.d_2(index)
                        val keyIndexMap = firstArg as l.p_2
                        var slot = keyIndexMap.b(key)
                        // A negative result is turned into the slot to write with inv(); for
                        // example, -4 becomes 3.
                        if (slot < 0) {
                            slot = slot.inv()
                        }
                        keyIndexMap.b[slot] = key
                        keyIndexMap.c[slot] = index
                        // keys.k is indexed relative to keys.i, so every visited index must be at
                        // least keys.i and fall within the array.
                        val keys = secondArg as C.j_2
                        (keys.k as Array<Any?>)[index - keys.i] = key
                        if (index == last) {
                            return Unit
                        }
                        index++
                    }
                }
                Unit
            }
        }
    }
}

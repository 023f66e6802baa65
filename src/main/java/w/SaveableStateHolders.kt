@file:Suppress("UNCHECKED_CAST")

package w

import I.readPrivate
import androidx.compose.runtime.saveable.SaveableStateHolder

/** The lazy layouts' SaveableStateHolder (LazySaveableStateHolder, a private class of the library), by its interface. */
typealias H_2 = SaveableStateHolder

/** The keys LazySaveableStateHolder has composed before. */
val SaveableStateHolder.c: MutableSet<Any?> get() = readPrivate(this, "previouslyComposedKeys") as MutableSet<Any?>

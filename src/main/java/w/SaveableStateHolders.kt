@file:Suppress("UNCHECKED_CAST")

package w

import I.readPrivate
import androidx.compose.runtime.saveable.SaveableStateHolder

/** The keys LazySaveableStateHolder has composed before. */
val SaveableStateHolder.c: MutableSet<Any?> get() = readPrivate(this, "previouslyComposedKeys") as MutableSet<Any?>

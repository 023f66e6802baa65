@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package v

import I.readPrivate
import androidx.collection.MutableScatterMap
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.ui.layout.Placeable

// Lazy grid classes under the shortened names the app calls them by.

/**
 * A line of the grid: its first item's index and its items' spans. Declarations name it through
 * this alias: named as LazyGridSpanLayoutProvider.LineConfiguration (a nested class of an internal
 * library class), their types are left unresolved when read from other files.
 */
typealias LineConfiguration = LazyGridSpanLayoutProvider.LineConfiguration

/** getLineConfiguration(lineIndex) */
fun LazyGridSpanLayoutProvider.b(lineIndex: Int): LineConfiguration = getLineConfiguration(lineIndex)

/** LineConfiguration.firstItemIndex */
val LineConfiguration.j: Int get() = firstItemIndex

/** LineConfiguration.spans */
val LineConfiguration.k: List<GridItemSpan> get() = spans

/** The span's packed value; its low 32 bits are currentLineSpan. */
val GridItemSpan.a: Long get() = currentLineSpan.toLong()

/** The item's key. */
val LazyGridMeasuredItem.b: Any get() = key

/** The item's placeables. */
val LazyGridMeasuredItem.e: List<Placeable> get() = readPrivate(this, "placeables") as List<Placeable>

/** The item's visual offset, packed as an IntOffset. */
val LazyGridMeasuredItem.f: Long get() = readPrivate(this, "visualOffset") as Long

/** The item animator of the grid. */
val LazyGridMeasuredItem.h: LazyLayoutItemAnimator<*> get() = readPrivate(this, "animator") as LazyLayoutItemAnimator<*>

/** The main axis layout size; Int.MIN_VALUE until the item is positioned. */
val LazyGridMeasuredItem.k: Int get() = readPrivate(this, "mainAxisLayoutSize") as Int

/** The item's offset, packed as an IntOffset. */
val LazyGridMeasuredItem.l: Long get() = offset.packedValue

/** The animator's item infos by key. */
val LazyLayoutItemAnimator<*>.b: MutableScatterMap<Any?, Any?> get() = readPrivate(this, "keyToItemInfoMap") as MutableScatterMap<Any?, Any?>

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui.sync

import I.readPrivate
import androidx.collection.MutableScatterMap
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.LayoutModifierWithPassThroughIntrinsics
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize

// AnimatedContent's members under the shortened names DispatchLambda calls them by.

/** The state behind ContentTransform.targetContentZIndex. */
val ContentTransform.c: MutableFloatState get() = readPrivate(this, "targetContentZIndex\$delegate") as MutableFloatState

/** targetSizeMap: the measured size of each content state. */
val AnimatedContentTransitionScopeImpl<*>.d: MutableScatterMap<Any?, State<IntSize>>
    get() = targetSizeMap as MutableScatterMap<Any?, State<IntSize>>

/** The size modifier's sizeTransform state. */
val LayoutModifierWithPassThroughIntrinsics.b: State<SizeTransform?> get() = readPrivate(this, "sizeTransform") as State<SizeTransform?>

/** The size animation spec for an initial and a target size (createAnimationSpec). */
val SizeTransform.a: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>
    get() = { initialSize, targetSize -> createAnimationSpec(initialSize, targetSize) }

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package p0

import I.composeWith
import I.readPrivate
import I.writePrivate
import android.view.Choreographer
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.LocalInspectionTables
import androidx.compose.ui.R
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// compose-ui's Android platform classes under the shortened names the app calls them by.

/** The lock AndroidUiDispatcher holds while it changes its frame callbacks. */
val AndroidUiDispatcher.m: Any get() = readPrivate(this, "lock")!!

/** The frame callbacks AndroidUiDispatcher runs on the next frame. */
val AndroidUiDispatcher.o: MutableList<Choreographer.FrameCallback>
    get() = readPrivate(this, "toRunOnFrame") as MutableList<Choreographer.FrameCallback>

/** ViewTreeOwners.lifecycleOwner */
val AndroidComposeView.ViewTreeOwners.a: LifecycleOwner get() = lifecycleOwner

/** WrappedComposition.original: the composition it wraps. */
val Composition.j: Composition get() = readPrivate(this, "original") as Composition

/** Composition.setContent */
fun Composition.j(content: Any) = setContent(content as @Composable () -> Unit)

/** WrappedComposition.disposed */
val Composition.k: Boolean get() = readPrivate(this, "disposed") as Boolean

/** WrappedComposition.addedToLifecycle: the lifecycle it observes, once added. */
var Composition.l: Lifecycle?
    get() = readPrivate(this, "addedToLifecycle") as Lifecycle?
    set(value) = writePrivate(this, "addedToLifecycle", value)

/** WrappedComposition.lastContent */
var Composition.m: Any?
    get() = readPrivate(this, "lastContent")
    set(value) = writePrivate(this, "lastContent", value)

/**
 * The content a WrappedComposition sets on the composition it wraps (kind 1): the owner view's
 * Android composition locals around [content], with the view's bounds-update loops running and the
 * inspector's slot tables, where the view has them, given the composition data.
 */
class e1_2(private val composition: Composition, private val content: Any, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val owner = readPrivate(composition, "owner") as AndroidComposeView
        val inspectionTable = owner.getTag(R.id.inspection_slot_table_set) as? MutableSet<CompositionData>
            ?: (owner.parent as? View)?.getTag(R.id.inspection_slot_table_set) as? MutableSet<CompositionData>
        if (inspectionTable != null) {
            inspectionTable.add(composer.compositionData)
            composer.collectParameterInformation()
        }
        composeWith(composer) {
            LaunchedEffect(owner) { owner.boundsUpdatesAccessibilityEventLoop() }
            LaunchedEffect(owner) { owner.boundsUpdatesContentCaptureEventLoop() }
            CompositionLocalProvider(LocalInspectionTables provides inspectionTable) {
                ProvideAndroidCompositionLocals(owner, content as @Composable () -> Unit)
            }
        }
    }
}

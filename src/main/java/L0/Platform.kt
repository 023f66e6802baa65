@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package L0

import I.composeWith
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner

/** AndroidView */
object k_2 {
    /** AndroidView(factory, modifier, update); a null update does nothing. */
    @JvmStatic
    fun b(factory: Function1<*, *>, modifier: Modifier, update: Function1<*, *>?, composer: Composer, changed: Int) =
        composeWith(composer) {
            AndroidView(factory as (Context) -> View, modifier, (update ?: { _: View -> }) as (View) -> Unit)
        }
}

/** The composition locals of AndroidCompositionLocals.android.kt under the names the app calls them by. */
object AndroidCompositionLocals_androidKt {

    /** LocalLifecycleOwner */
    @JvmStatic
    fun getLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner> = LocalLifecycleOwner
}

package n1

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** androidx.lifecycle.compose's LocalLifecycleOwnerKt; a is LocalLifecycleOwner. */
object b_2 {
    @JvmField
    val a: ProvidableCompositionLocal<LifecycleOwner> = LocalLifecycleOwner
}

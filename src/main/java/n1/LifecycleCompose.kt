package n1

import androidx.lifecycle.compose.LocalLifecycleOwner

/** androidx.lifecycle.compose's LocalLifecycleOwnerKt; a is LocalLifecycleOwner. */
object b_2 {
}

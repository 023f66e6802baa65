@file:Suppress("UNCHECKED_CAST")

package R

import I.composeWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder

/** SaveableStateProvider(key, content) */
fun SaveableStateHolder.c(key: Any, content: Function2<*, *, *>, composer: Composer, changed: Int) =
    composeWith(composer) { SaveableStateProvider(key, content as @Composable () -> Unit) }

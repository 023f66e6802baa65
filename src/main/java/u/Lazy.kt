@file:Suppress("UNCHECKED_CAST")

package u

import I.composeWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The LazyListScope that LazyColumn content receives, with the members the app calls. */
interface g_2 : LazyListScope {
    /** items(count, key, contentType, itemContent) */
    fun r(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Function4<*, *, *, *, *>) =
        items(
            count,
            key as ((Int) -> Any)?,
            contentType as (Int) -> Any?,
        ) { index -> Q.invokeComposable(itemContent, this, index, currentComposer, 0) }

    companion object {
        fun of(scope: LazyListScope): g_2 = scope as? g_2 ?: object : g_2, LazyListScope by scope {}

        /** item(key, content); bit 0 of [default] leaves the key out. */
        @JvmStatic
        fun q(scope: g_2, key: Any?, content: Function3<*, *, *, *>, default: Int) =
            scope.item(if (default and 1 != 0) null else key) { Q.invokeComposable(content, this, currentComposer, 0) }
    }
}

object n_2 {
    /** items' default contentType: { null } */
    @JvmField
    val k: (Int) -> Any? = { null }
}

object A_2 {
    /** rememberLazyListState() */
    @JvmStatic
    fun a(composer: Composer): LazyListState = composeWith(composer) { rememberLazyListState() }
}

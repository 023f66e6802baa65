@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.relocation

import androidx.compose.ui.Modifier

/** BringIntoViewRequester.kt under the shortened names the app calls it by. */
object a_2 {
    /** bringIntoViewRequester(requester) */
    @JvmStatic
    fun a(modifier: Modifier, requester: BringIntoViewRequester): Modifier = modifier.bringIntoViewRequester(requester)
}

package sk.telmevex.deliverytracker

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The root content's effect keyed by connectivity and the session: once online with a session,
 * verifies the account and syncs (SessionStartCoroutine).
 */
internal class NetworkEffect(
    val enabled: Boolean,
    val activity: MainActivity,
    val onlineState: State<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { SessionStartCoroutine(enabled, activity, onlineState as State<Boolean>) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}

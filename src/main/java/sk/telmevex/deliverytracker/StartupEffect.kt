package sk.telmevex.deliverytracker

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The root content's effect keyed by the session: schedules periodic sync for an onboarded user and
 * cancels sync work otherwise (SyncToggleCoroutine).
 */
internal class StartupEffect(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    val activity: MainActivity,
    val enabled: Boolean,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { SyncToggleCoroutine(enabled, activity) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}

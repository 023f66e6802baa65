package I3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** kotlinx.coroutines.flow.FlowKt members called under shortened names. */
object F_2 {
    /** distinctUntilChanged */
    @JvmStatic
    fun <T> e(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

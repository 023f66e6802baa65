package o3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** kotlin.coroutines.Continuation, as an interface the Java state machines can name. */
interface d_2 : Continuation<Any?>

/** kotlin.coroutines.CoroutineContext.Element. */
typealias g_2 = CoroutineContext.Element

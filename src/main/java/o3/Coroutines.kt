package o3

import kotlin.coroutines.Continuation

/** kotlin.coroutines.Continuation, as an interface the Java state machines can name. */
interface d_2 : Continuation<Any?>

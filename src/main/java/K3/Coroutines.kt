package K3

import kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines.internal.ContextScope, held as a CoroutineScope. */
typealias e_2 = CoroutineScope

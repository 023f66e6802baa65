package F3

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** kotlinx.coroutines builders called under shortened names. */
object A_2 {
    /** launch(scope, context, block) with the default start; mask 3 marks context and start as defaults */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun r(scope: CoroutineScope, context: CoroutineContext?, block: Any?, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    /** runBlocking(block) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun w(block: Any?): Any? = runBlocking(block = block as suspend CoroutineScope.() -> Any?)

    /** CoroutineScope(context) */
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** SupervisorJob() */
    @JvmStatic
    fun c(): CompletableJob = SupervisorJob()
}

/** kotlinx.coroutines.Dispatchers; b is IO. */
object I_2 {
}

/** Job.Key. */
object v_2 {
}

/** kotlinx.coroutines.CoroutineScope, as an interface the Java suspend lambdas can name. */
interface y_2 : CoroutineScope

/** kotlinx.coroutines.CancellableContinuation, as an interface Java can name; w is isActive. */
@OptIn(InternalForInheritanceCoroutinesApi::class)
interface g_2 : CancellableContinuation<Any?> {
    fun w(): Boolean = isActive
}

/** Job.cancel(cause) */
fun Job.c(cause: CancellationException?) = cancel(cause)

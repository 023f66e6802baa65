package app.util

import app.base.QueryBase
import kotlin.jvm.internal.Lambda

// Query implementation that holds a lambda
class ForwardingQuery(
    block: Function3<*, *, *, *>,
) : QueryBase(), Query {
    /**
     * Throws ClassCastException if the given function is not a Lambda instance.
     */
    @JvmField
    val block: Lambda<*> = block as Lambda<*>
}

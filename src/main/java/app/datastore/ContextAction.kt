/*
 * Provides one shared function that casts its argument to Context and always returns EmptyItems.
 */
package app.datastore

import android.content.Context

import app.collections.EmptyItems
import app.functions.ComposeFunction1

import kotlin.jvm.internal.Lambda

class ContextAction(arity: Int) : Lambda<Any>(arity), ComposeFunction1 {





    override fun invoke(p0: Any?): Any {
        // The cast throws ClassCastException for a non-Context argument.
        p0 as Context
        return EmptyItems
    }

    companion object {
        @JvmField
        val instance = ContextAction(1)
    }
}

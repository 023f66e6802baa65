/*
 * All three constants behave alike: each invoke, whatever the index, calls I.d_2.M with an empty
 * string and T_2.n. So INITIAL_TEXT, INITIAL_INPUT and INITIAL_SELECTION differ only in name, and
 * arity 0 matches the no-argument invoke.
 */
package app.syncstatus

import I.T_2
import kotlin.jvm.internal.Lambda

/** Creates a state holder that starts with an empty string. */
class DefaultStateProvider(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? =
        when (index) {
            0 -> I.d_2.M("", T_2.n)
            1 -> I.d_2.M("", T_2.n)
            else -> I.d_2.M("", T_2.n)
        }

    companion object {
        @JvmField
        val INITIAL_TEXT = DefaultStateProvider(0, 0)

        @JvmField
        val INITIAL_INPUT = DefaultStateProvider(0, 1)

        @JvmField
        val INITIAL_SELECTION = DefaultStateProvider(0, 2)
    }
}

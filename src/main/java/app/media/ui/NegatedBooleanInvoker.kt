/*
 * Adapts a (Boolean) -> Unit callback to a no-argument call that passes the negation of the stored
 * flag, so flag true calls callback(false). All three branches of kind behave the same way.
 */
package app.media.ui

class NegatedBooleanInvoker(
    private val callback: (Boolean) -> Unit,
    private val flag: Boolean,
    private val kind: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (kind) {
            0 -> {
                val next = !flag
                callback.invoke(next)
            }
            1 -> {
                val next = !flag
                callback.invoke(next)
            }
            else -> {
                val next = !flag
                callback.invoke(next)
            }
        }
    }
}

/*
 * Every kind value, zero or otherwise, runs the wrapped delegate exactly once with no other
 * effect.
 */
package app.deliveryform

/** Forwards to the wrapped action. */
class DelegatingAction(
    private val delegate: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> delegate()
            else -> delegate()
        }
    }
}

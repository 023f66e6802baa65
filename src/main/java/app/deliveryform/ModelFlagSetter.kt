/*
 * Sets the model's instruction-provided flag: kind 0 sets it to true, and any other kind sets it
 * to false.
 */
package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

class ModelFlagSetter(
    private val model: DeliveryFormViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> model.setInstructionProvided(true)
            else -> model.setInstructionProvided(false)
        }
    }
}

/*
 * Turns a save tap into a plain () -> Unit that IconButton can take as its click handler. The
 * caller picks the completion callback's shape by choosing a constructor, and invoke sends the
 * call to the matching form of viewModel.save.
 */
package app.deliveryform

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Save handler of the delivery form: clears focus, hides the keyboard and asks the view model to save,
 * reporting completion to either [onSave] or [onSaveResult].
 */
internal class DeliverySaveAction private constructor(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: DeliveryFormViewModel,
    private val onSave: (() -> Unit)?,
    private val onSaveResult: ((Any?) -> Unit)?,
) : () -> Unit {

    constructor(
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
        viewModel: DeliveryFormViewModel,
        onSave: () -> Unit,
    ) : this(focusManager, keyboardController, viewModel, onSave, null)

    constructor(
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
        viewModel: DeliveryFormViewModel,
        onSaveResult: (Any?) -> Unit,
    ) : this(focusManager, keyboardController, viewModel, null, onSaveResult)

    override fun invoke() {
        focusManager.clearFocus(force = true)
        keyboardController?.hide()
        // Copying the property to a local lets the null check smart-cast it.
        val onSave = onSave
        if (onSave != null) {
            viewModel.save { onSave() }
        } else {
            // The private constructor is called only from the two secondary ones, and each passes
            // exactly one non-null callback, so onSaveResult is set whenever onSave is null.
            viewModel.save(onSaveResult!!)
        }
    }
}

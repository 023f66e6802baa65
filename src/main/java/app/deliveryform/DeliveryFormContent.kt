/*
 * Builds the save control from DeliverySaveAction. Both branches end in the same check icon
 * button, because the non-zero branch nests a fresh instance with index 0 inside the action bar. A
 * tap runs the save action, which reports completion through onSaved.
 */
package app.deliveryform

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import common.FormActionBar
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Save button of the delivery form. [index] 0 draws the button itself, any other value places it in a [FormActionBar].
 */
internal class DeliveryFormContent(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: DeliveryFormViewModel,
    private val onSaved: () -> Unit,
    private val index: Int,
) {

    @Composable
    operator fun invoke() {
        when (index) {
            // onSaved has the type () -> Unit, so this picks the constructor that takes onSave
            // rather than onSaveResult.
            0 -> IconButton(onClick = DeliverySaveAction(focusManager, keyboardController, viewModel, onSaved)) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
            else -> FormActionBar(
                { Text(text = "Save") },
                { DeliveryFormContent(focusManager, keyboardController, viewModel, onSaved, 0)() },
                variant = 5,
            )
        }
    }
}

/*
 * Draws one row of an equipment quantity editor: the item name takes the free width, followed by a
 * minus button, a numeric text field and a plus button. The row keeps no state of its own. The
 * caller supplies the current text and receives changes through onTextChanged, onDecrease and
 * onIncrease, so it must pass the updated text back on the next composition.
 */
package app.deliveryform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.delivery.EquipmentItem
import app.focus.FieldFocusTracker

class DeliveryFormFieldsLambda(
    val item: EquipmentItem,
    val focusTracker: FieldFocusTracker,
    val text: String,
    val onTextChanged: (String) -> Unit,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    private val onDecrease: () -> Unit,
    private val onIncrease: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name whatever width the fixed-size controls leave.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.name, style = MaterialTheme.typography.titleMedium)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The field's focus changes are reported to focusTracker.
                val fieldModifier = Modifier
                    .width(84.dp)
                    .onFocusChanged(focusTracker::onFocusChanged)
                // Decreasing is only possible while the quantity is above zero
                val canDecrease = (text.toIntOrNull()?.coerceAtLeast(0) ?: 0) > 0
                // Worked cases: "3" gives 3, so the button is enabled; "-2" is coerced to 0; ""
                // and "abc" parse to null and fall back to 0; these last three disable it.
                IconButton(
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onDecrease()
                    },
                    modifier = Modifier.size(48.dp),
                    enabled = canDecrease,
                ) {
                    Text("-")
                }
                OutlinedTextField(
                    value = text,
                    onValueChange = onTextChanged,
                    modifier = fieldModifier,
                    textStyle = MaterialTheme.typography.titleMedium.copy(textAlign = TextAlign.Center),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                // No enabled argument is given, so increasing is never disabled here.
                IconButton(
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onIncrease()
                    },
                    modifier = Modifier.size(48.dp),
                ) {
                    Text("+")
                }
            }
        }
    }
}

package app.deliveryform

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.delivery.Church

/** A text field of the delivery form. */
@Composable
internal fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    label: @Composable () -> Unit,
    singleLine: Boolean,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = label,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
    )
}

/** A checkbox with its label; [beforeChange] runs before each change (it drops the keyboard). */
@Composable
internal fun CheckboxRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, beforeChange: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = {
            beforeChange()
            onCheckedChange(it)
        })
        Text(label)
    }
}

/**
 * One church of a search result: its name over its place. Choosing it hands it to [onSelect] and
 * closes the results ([searchActive]).
 */
@Composable
internal fun ChurchListItem(church: Church, searchActive: MutableState<Boolean>, onSelect: (Church) -> Unit = {}) {
    ListItem(
        headlineContent = { Text(church.name) },
        supportingContent = { Text(listOf(church.city, church.district, church.country).filter { it.isNotBlank() }.joinToString(" · ")) },
        modifier = Modifier.fillMaxWidth().clickable {
            onSelect(church)
            searchActive.value = false
        },
    )
}

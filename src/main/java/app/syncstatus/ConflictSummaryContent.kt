package app.syncstatus

import androidx.compose.foundation.clickable
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.ui.lambdas.ConflictDialogLambda
import app.ui.lambdas.SwitchLambda

/**
 * One server field conflict of the sync status list: its fields, and on a click the dialog in which
 * a value is picked per field and the resolution is sent through [onResolve] (given the field
 * choices). The choices are kept as "field=current|other=proposed", as SelectionUpdater writes them.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ConflictSummaryContent(record: ConflictRecord, onResolve: (Any?) -> Any?) {
    val open = remember(record) { mutableStateOf(false) }
    val choice = remember(record) { mutableStateOf("") }
    ListItem(
        headlineContent = SwitchLambda(23, record) as @Composable () -> Unit,
        modifier = Modifier.clickable { open.value = true },
        supportingContent = { Text(record.conflict.joinToString(", ") { it.replace('_', ' ') }) },
    )
    if (open.value) {
        val selections = LinkedHashMap<String, String>()
        choice.value.split('|').filter { it.isNotEmpty() }.forEach { selections[it.substringBefore('=')] = it.substringAfter('=') }
        Dialog(onDismissRequest = { open.value = false }) {
            Card { ConflictDialogLambda(record, selections, choice, onResolve, 2)(this, currentComposer, 0) }
        }
    }
}

/*
 * Builds the equipment step. It lists the form state's equipment items grouped by category, keeps
 * quantities typed on this screen in a map by item id, and holds the add-item form's fields. The
 * list content reads and writes that map. The save button turns the map into counts and hands them
 * to applyCountsCoroutine. The step moves on only when that reports a successful save.
 */
package app.deliveryform.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.deliveryform.DeliveryFormButtons
import app.deliveryform.DeliveryFormContentLambda
import app.deliveryform.LoadItemsContinuation
import app.deliveryform.ScreenContent
import app.deliveryform.ValueMapper
import app.deliveryform.applyCountsCoroutine
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * The equipment step (route delivery_form_equipment): a counter per equipment item, grouped by
 * category, a form to add an item, and "Save equipment", which saves the delivery and queues the
 * counts before moving on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadingIndicatorRoute(deliveryId: String, onBack: () -> Unit, onContinue: () -> Unit, model: DeliveryFormViewModel) {
    val formState = model.formState.collectAsState()
    // Loads the delivery, the equipment list and the stored counts once per id.
    I.d_2.e(currentComposer, deliveryId, LoadItemsContinuation(model, deliveryId.ifBlank { null }, null))
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Saving runs in this scope, which ends when the step leaves composition.
    val scope = rememberCoroutineScope()
    // The add-item form's open flag and fields, passed to the list content together with the view
    // model.
    val addFormOpen = remember { mutableStateOf(false) }
    val newItemName = remember { mutableStateOf("") }
    val newItemCategory = remember { mutableStateOf("") }
    // Typed quantities by equipment item id, kept until they are saved.
    val typed = remember { mutableStateMapOf<Long?, String>() }
    // Sorting before grouping keeps each category's items in name order, and each category appears
    // where its first item falls by name. Items A (cat Y), B (cat X) and C (cat Y) give Y: [A, C],
    // X: [B].
    val grouped = formState.value.equipmentItems
        .sortedBy { ValueMapper.NAME_KEY(it) as String }
        .groupBy { ValueMapper.CATEGORY_KEY(it) as String }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ScreenContent.DELIVERED_EQUIPMENT_LABEL.invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onClick = onBack) { ScreenContent.BACK_BUTTON_3.invoke(currentComposer, 0) } },
                actions = {
                    IconButton(onClick = { addFormOpen.value = true }) { Icon(Icons.Filled.Add, contentDescription = "Add equipment") }
                },
            )
        },
        bottomBar = {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Cancel only navigates back; nothing typed is saved.
                OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f), content = DeliveryFormButtons.CANCEL_BUTTON)
                // Entries with a null id, or text that is not a whole number ("abc"), are dropped;
                // "3" becomes 3. The button is disabled while equipment is loading, and a failed
                // save keeps the user on this step.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        // Only counts typed on this screen are queued; blank text is left out.
                        val counts = typed.mapNotNull { (id, text) -> id?.let { key -> text.toIntOrNull()?.let { key to it } } }.toMap()
                        scope.launch { applyCountsCoroutine(model, counts) { saved -> if (saved) onContinue() } }
                    },
                    enabled = !formState.value.equipmentLoading,
                    modifier = Modifier.weight(1f),
                    content = DeliveryFormButtons.SAVE_EQUIPMENT_BUTTON,
                )
            }
        },
    ) { padding ->
        DeliveryFormContentLambda(
            focusManager, keyboardController, addFormOpen, newItemName, newItemCategory, model, formState, grouped, typed,
        )(padding)
    }
}

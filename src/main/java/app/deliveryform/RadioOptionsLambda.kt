/*
 * Draws a row for each (value, label) pair, using kind to cast the value to the field's type,
 * decide from state whether the row is on, and send the value to the matching vm handler on
 * toggle. Kinds 0, 1 and 3 edit single values with checkboxes; kind 2 and other kinds edit sets
 * with switches.
 */
package app.deliveryform

import androidx.compose.runtime.Composable
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import app.deliveryform.DeliveryFormUiState
import app.deliveryform.InstallationType
import app.deliveryform.OperationalStatus
import app.deliveryform.StorageLocation
import app.deliveryform.ItemStatus as TrainingStatus
import app.deliveryform.TrainingTopic
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ui.compose3.ToggleCheckboxRow
import app.ui.compose3.ToggleSwitchRow

/**
 * Renders one option row per (value, label) pair; [kind] selects the form field the options edit.
 */
@Composable
fun RadioOptionsLambda(kind: Int, options: List<Pair<Any, String>>, state: State<DeliveryFormUiState>, vm: DeliveryFormViewModel) {
    options.forEach { (value, label) ->
        when (kind) {
            // The cast throws ClassCastException if options hold another type than the kind
            // expects; only the row equal to installationType is checked.
            0 -> ToggleCheckboxRow(label, state.value.installationType == value as InstallationType, { vm.onInstallationTypeChanged(value) }, currentComposer, 0)
            1 -> ToggleCheckboxRow(label, state.value.operationalStatus == value as OperationalStatus, { vm.onOperationalStatusChanged(value) }, currentComposer, 0)
            2 -> ToggleSwitchRow(label, value as TrainingTopic in state.value.trainingScope, { vm.onTrainingScopeChanged(value) }, currentComposer, 0)
            3 -> ToggleCheckboxRow(label, state.value.trainingStatus == value as TrainingStatus, { vm.onTrainingStatusChanged(value) }, currentComposer, 0)
            else -> ToggleSwitchRow(label, value as StorageLocation in state.value.storageOptions, { vm.onStorageOptionChanged(value) }, currentComposer, 0)
        }
    }
}

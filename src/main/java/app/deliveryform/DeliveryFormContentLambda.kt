/*
 * Two composable screen bodies that take their dependencies as constructor values and draw
 * themselves when invoked with the scaffold's padding. DeliveryFormContentLambda stacks an
 * optional panel, an equipment error line, and either a loading message or a lazy equipment list
 * built by equipmentItems. DeliveryFormInstallationLambda stacks a scrollable series of titled
 * FormSection blocks, and each block's selector or field reads uiState and writes through
 * viewModel. Both read State values during composition, so changes to those values recompose the
 * parts that depend on them.
 */
package app.deliveryform

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ui.compose2.ScreenContentLambda
import app.ui.compose3.DraftNoteText
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.delivery.EquipmentItem
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Equipment step body: the panel's visibility comes from stateHolder, error and loading flags from
 * thirdState, and list data from the two maps.
 */
class DeliveryFormContentLambda(
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val stateHolder: MutableState<Boolean>,
    val firstState: MutableState<String>,
    val secondState: MutableState<String>,
    val viewModel: DeliveryFormViewModel,
    val thirdState: State<DeliveryFormUiState>,
    val equipmentNotesToggle: Map<String, List<EquipmentItem>>,
    val equipmentStatusToggle: SnapshotStateMap<Long?, String>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // pointerInput sits before both padding calls, so taps on the padded margins are detected
        // too; paddingValues is applied first, so the extra 16dp lies inside the scaffold insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                // Tapping outside a field clears focus and hides the keyboard
                .pointerInput(Unit) {
                    // Keyed on Unit, so this detector block is started once and is not restarted
                    // when the composable recomposes; with a null keyboardController only focus is
                    // cleared.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    })
                }
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            DraftNoteText(null, currentComposer, 0)
            // The panel is composed only while stateHolder.value is true, and the same stateHolder
            // is handed to the panel's content.
            if (stateHolder.value) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    tonalElevation = 2.dp,
                ) {
                    // firstState and secondState are passed in rather than created here, so hiding
                    // the panel does not discard their values.
                    ScreenContentLambda(firstState, secondState, viewModel, stateHolder, 2).invoke(currentComposer, 0)
                }
            }
            // A blank or whitespace-only error is not shown; any other text is shown in the error
            // colour.
            if (thirdState.value.equipmentError.isNotBlank()) {
                // Same error styling as the step error in the installation body.
                Text(
                    text = thirdState.value.equipmentError,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // While equipment is loading the list is not composed at all, so equipmentItems runs
            // only once loading ends.
            if (thirdState.value.equipmentLoading) {
                Text("Loading equipment...")
            } else {
                // The enclosing Column is not vertically scrollable, unlike the installation body;
                // a LazyColumn inside a verticalScroll parent would receive unbounded height and
                // fail to measure.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // quantities is a SnapshotStateMap keyed by nullable Long, so writes to it
                    // recompose the items that read it.
                    equipmentItems(
                        equipment = equipmentNotesToggle,
                        quantities = equipmentStatusToggle,
                        state = thirdState,
                        viewModel = viewModel,
                    )
                }
            }
        }
    }
}

/**
 * Each option list is a Pair<Any, String> list passed to exactly one selector; uiState and
 * viewModel are shared by every section.
 */
class DeliveryFormInstallationLambda(
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val uiState: State<DeliveryFormUiState>,
    val installationTypes: List<Pair<Any, String>>,
    val viewModel: DeliveryFormViewModel,
    val operationalStatuses: List<Pair<Any, String>>,
    val trainingScopes: List<Pair<Any, String>>,
    val trainingStatuses: List<Pair<Any, String>>,
    val storageOptions: List<Pair<Any, String>>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // verticalScroll comes after the padding, so the 16dp margin stays fixed while the content
        // scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                // Tapping outside a field clears focus and hides the keyboard
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    })
                }
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // prefill resets the step error to an empty string, so an error from a previous
            // delivery is not shown.
            if (uiState.value.nextStepError.isNotBlank()) {
                Text(
                    text = uiState.value.nextStepError,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Sections appear top to bottom in this order, and each one's title is the string
            // given to FormSection.
            FormSection("Installation Type") {
                InstallationTypeSelector(installationTypes, uiState, viewModel)
            }
            FormSection("Operational Status") {
                OperationalStatusSelector(operationalStatuses, uiState, viewModel)
            }
            FormSection("Installation Notes / Issues") {
                InstallationNotesField(viewModel, uiState)
            }
            FormSection("Training Scope") {
                TrainingScopeSelector(trainingScopes, uiState, viewModel)
            }
            FormSection("Training Status") {
                TrainingStatusSelector(trainingStatuses, uiState, viewModel)
            }
            FormSection("Storage Options") {
                StorageOptionSelector(storageOptions, uiState, viewModel)
            }
            FormSection("Security Notes") {
                SecurityNotesField(viewModel, uiState)
            }
            FormSection("Maintenance Instructions Provided") {
                MaintenanceInstructionsToggle(uiState, viewModel)
            }
        }
    }
}

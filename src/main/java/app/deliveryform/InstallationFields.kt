package app.deliveryform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ui.compose3.SectionTitle
import androidx.compose.ui.unit.dp
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/** A section of a form step, under [title] when there is one. */
@Composable
internal fun FormSection(title: String? = null, content: @Composable () -> Unit) {
    if (title == null) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    } else {
        SectionTitle(title, Q.b_2.c(-1872424405, currentComposer, content), currentComposer, 0)
    }
}

@Composable
internal fun InstallationTypeSelector(options: List<Pair<Any, String>>, state: State<DeliveryFormUiState>, viewModel: DeliveryFormViewModel) =
    RadioOptionsLambda(0, options, state, viewModel)

@Composable
internal fun OperationalStatusSelector(options: List<Pair<Any, String>>, state: State<DeliveryFormUiState>, viewModel: DeliveryFormViewModel) =
    RadioOptionsLambda(1, options, state, viewModel)

@Composable
internal fun TrainingScopeSelector(options: List<Pair<Any, String>>, state: State<DeliveryFormUiState>, viewModel: DeliveryFormViewModel) =
    RadioOptionsLambda(2, options, state, viewModel)

@Composable
internal fun TrainingStatusSelector(options: List<Pair<Any, String>>, state: State<DeliveryFormUiState>, viewModel: DeliveryFormViewModel) =
    RadioOptionsLambda(3, options, state, viewModel)

@Composable
internal fun StorageOptionSelector(options: List<Pair<Any, String>>, state: State<DeliveryFormUiState>, viewModel: DeliveryFormViewModel) =
    RadioOptionsLambda(4, options, state, viewModel)

@Composable
internal fun InstallationNotesField(viewModel: DeliveryFormViewModel, state: State<DeliveryFormUiState>) =
    NotesAndConfirmLambda(0, viewModel, state)

@Composable
internal fun SecurityNotesField(viewModel: DeliveryFormViewModel, state: State<DeliveryFormUiState>) =
    NotesAndConfirmLambda(1, viewModel, state)

@Composable
internal fun MaintenanceInstructionsToggle(state: State<DeliveryFormUiState>, viewModel: DeliveryFormViewModel) =
    NotesAndConfirmLambda(2, viewModel, state)

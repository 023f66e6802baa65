/*
 * Shows the settings screen and the two dialogs it can open. The screen state comes from the view
 * model and is passed to the body and the dialog parts. Two flags are kept in remembered state
 * across recompositions: whether the clear-data dialog is open, and whether the archive owner is
 * confirmed. Two document launchers, one creating a zip and one opening a document, each hand the
 * chosen document to a UriPickHandler. The recovery review dialog stays open for as long as the
 * state holds a recoveryPreview.
 */
package app.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.delivery2.ContentLambda
import app.navigation.NavigateAction
import app.ui.compose2.ScreenContentLambda
import settings.continuations.SettingsButtons
import settings.continuations.SettingsButtonsContent
import settings.continuations.SettingsLabelsLambda
import settings.continuations.SettingsRecoveryContent
import settings.continuations.SettingsUiState
import settings.continuations.ToggleRecoveryAction
import settings.continuations.UriPickHandler
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

/**
 * The settings screen (route settings): top bar with back and save, the settings body
 * (ContentLambda variant 1), the clear-database dialog and the recovery archive review dialog.
 * The archive is exported to a document the user creates and read from one the user opens.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsScreen(host: NavigateAction, viewModel: SettingsViewModel) {
    val context = LocalContext.current
    // The state is held as MutableState<Any?> so it can go to the body and dialog parts. It is
    // read back as SettingsUiState further down.
    val uiState = viewModel.uiState.collectAsState() as MutableState<Any?>
    val clearDialog = remember { mutableStateOf<Any?>(false) }
    // The "older archive belongs to my account" box of the review dialog.
    val confirmedOwner = remember { mutableStateOf<Any?>(false) }
    // Export asks the user to create an application/zip document, while import lets them pick an
    // existing one. Both handlers share the view model, and their second argument, 0 for export
    // and 1 for import, tells them which launcher they serve.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip"), UriPickHandler(viewModel, 0))
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), UriPickHandler(viewModel, 1))
    Scaffold(
        topBar = SettingsButtonsContent(host, viewModel) as @Composable () -> Unit,
        content = ContentLambda(context, viewModel, uiState, clearDialog, exportLauncher, importLauncher, confirmedOwner, 1)
            as @Composable (PaddingValues) -> Unit,
    )
    // The dialog shows only while the flag is true. Dismissing it or pressing Cancel sets the flag
    // back to false, which closes it.
    if (clearDialog.value == true) {
        AlertDialog(
            onDismissRequest = { clearDialog.value = false },
            confirmButton = SettingsRecoveryContent(viewModel, clearDialog, 1) as @Composable () -> Unit,
            dismissButton = { OutlinedButton({ clearDialog.value = false }, content = SettingsButtons.CancelOutlinedButton) },
            title = SettingsLabelsLambda.clearDataTitle as @Composable () -> Unit,
            text = SettingsLabelsLambda.clearDataWarning as @Composable () -> Unit,
        )
    }
    val preview = (uiState.value as SettingsUiState).recoveryPreview
    // The review dialog's confirm button and text share confirmedOwner with the screen body, and
    // dismissing it goes through ToggleRecoveryAction.
    if (preview != null) {
        AlertDialog(
            onDismissRequest = ToggleRecoveryAction(viewModel, uiState, 0),
            confirmButton = ScreenContentLambda(preview, uiState, confirmedOwner, viewModel, 6) as @Composable () -> Unit,
            dismissButton = SettingsRecoveryContent(viewModel, uiState, 0) as @Composable () -> Unit,
            title = SettingsLabelsLambda.recoveryArchiveLabel as @Composable () -> Unit,
            text = ScreenContentLambda(preview, context, confirmedOwner, uiState, 7) as @Composable () -> Unit,
        )
    }
}

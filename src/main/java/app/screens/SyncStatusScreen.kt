package app.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.delivery2.ContentLambda
import app.navigation.NavigateAction
import app.sync.SyncEntry
import app.syncstatus.ButtonTextContent
import app.syncstatus.ResultBarContent
import app.ui.compose2.ScreenContentLambda
import app.ui.sync.ChurchPickerContent
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel

/**
 * The sync status screen (route sync_status): the queue list (ContentLambda variant 3) under the
 * sync queue bar, and the church dialog of a queued church created on this phone, which links it
 * to a server church or gives it a new name. The dialog is open while [resolving] holds the entry.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SyncStatusScreen(onBack: NavigateAction, viewModel: SyncStatusViewModel) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState() as MutableState<Any?>
    val resolving = remember { mutableStateOf<Any?>(null) }
    val selectedChurch = remember { mutableStateOf<Any?>(null) }
    val newName = remember { mutableStateOf<Any?>("") }
    val query = remember { mutableStateOf<Any?>("") }
    Scaffold(
        topBar = ResultBarContent(onBack, 1) as @Composable () -> Unit,
        content = ContentLambda(viewModel, uiState, context, resolving, selectedChurch, newName, query, 3)
            as @Composable (PaddingValues) -> Unit,
    )
    val entry = resolving.value as SyncEntry?
    if (entry != null) {
        AlertDialog(
            onDismissRequest = { resolving.value = null },
            confirmButton = ScreenContentLambda(selectedChurch, viewModel, entry, resolving, 8) as @Composable () -> Unit,
            dismissButton = { TextButton({ resolving.value = null }) { ButtonTextContent.CANCEL(this, currentComposer, 0) } },
            title = { ButtonTextContent.RESOLVE_CHURCH(null, currentComposer, 0) },
            text = ChurchPickerContent(query, viewModel, uiState, newName, entry, selectedChurch, resolving) as @Composable () -> Unit,
        )
    }
}

/*
 * Builds row content for a button chosen by an integer kind, reading one shared state whose value
 * type depends on that kind. Kinds 0, 2 and 3 expect a Boolean, kind 1 expects
 * DeliveryFormUiState, and kinds 4, 5 and any other number expect SettingsUiState. A mismatched
 * value throws ClassCastException while composing.
 */
package app.deliveryform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.R
import settings.continuations.SettingsUiState

fun FormButtonLabel(kind: Int, state: MutableState<*>): @Composable RowScope.() -> Unit = {
    when (kind) {
        0 -> Text(if (state.value as Boolean) "Hide additional details" else "Additional church details")
        1 -> Text(if ((state.value as DeliveryFormUiState).churchLeadersSaving) "Saving..." else "Save contact")
        // This is the only branch that writes the state: pressing the icon sets it to true through
        // an unchecked cast. The caller must therefore pass a Boolean state.
        2 -> IconButton(onClick = {
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<Boolean>).value = true
        }) {
            TopBarActionIcon(state)
        }
        3 -> Text(
            stringResource(if (state.value as Boolean) R.string.title_place_names else R.string.title_church_directory)
        )
        4 -> Text(
            if ((state.value as SettingsUiState).recovering) "Restoring\u2026" else "Restore without replacing records"
        )
        5 -> Text(if ((state.value as SettingsUiState).verifying) "Verifying..." else "Verify and Save Auth Token")
        else -> Text(
            if ((state.value as SettingsUiState).recovering) "Reading archive\u2026" else "Restore Recovery Archive"
        )
    }
}

/** The icon of the top bar's action that sets the flag: search. */
@Composable
internal fun TopBarActionIcon(state: MutableState<*>) {
    Icon(Icons.Filled.Search, contentDescription = "Search")
}

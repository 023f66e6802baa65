/*
 * Deletes cached media previews on the IO dispatcher and then restarts observation through
 * startObserving. Observation restarts only if the deletion succeeds.
 */
package settings.continuations

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

internal suspend fun SettingsViewModel.reloadLocalDataAction() {
        try {
            withContext(Dispatchers.IO) {
                storage.clearMediaPreviews()
            }
            startObserving()
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            // A failure without a message sets an empty message.
            state.value = state.value.copy(message = cause.message.orEmpty())
        }
    }

package settings.continuations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateStateAction() {
        // Taken before the IO call, so state changes made meanwhile are overwritten.
        val current = state.value
        val usage = withContext(Dispatchers.IO) {
            storage.collectUsage()
        }
        state.value = current.copy(storage = usage)
    }

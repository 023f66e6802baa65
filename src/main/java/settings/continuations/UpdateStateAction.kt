package settings.continuations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateStateAction() {
        val usage = withContext(Dispatchers.IO) {
            storage.collectUsage()
        }
        // Read after the IO call, so state changes made meanwhile stay.
        state.value = state.value.copy(storage = usage)
    }

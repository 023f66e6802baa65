/*
 * Calls syncDelivery with null and suspends until that call returns.
 */
package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

internal suspend fun SettingsViewModel.waitForSyncAction() {
        syncRepository.syncDelivery(null)
    }

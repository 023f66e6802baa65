/*
 * Settings action that only asks the church repository to refresh its churches.
 */
package settings.continuations

import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel

internal suspend fun SettingsViewModel.checkConnectionAction() {
        churchRepository.refreshChurches()
    }

/*
 * Draws one fixed label per variant: texts for the device name, auth token, recovery archive,
 * clear-data dialog and screen title, or a back or save icon. The companion keeps one shared
 * instance per variant, so callers reuse those instead of building new ones.
 */
package settings.continuations

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import I.composeWith

class SettingsLabelsLambda(
    private val variant: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        composeWith(composer!!) {
            // Variants 0 to 6 each map to one entry; 7 and any other value fall to the save icon.
            when (variant) {
                0 -> Text("Device Name")
                1 -> Text("API Auth Token")
                2 -> Text("Review recovery archive")
                3 -> Text("Clear local data?")
                4 -> Text("Only synced data may be cleared. Unsynced changes must be uploaded first. This does not delete server records.")
                5 -> Text("Settings")
                6 -> Icon(y3.a_2.s(), "Back")
                else -> Icon(a.a_2.G(), "Save")
            }
        }
    }

    companion object {
        /**
         * Each field passes the variant of the branch it shows, so changing the branches means
         * keeping these numbers in step.
         */
        val deviceNameLabel: Function2<Composer?, Int, Unit> = SettingsLabelsLambda(0)
        val authTokenLabel: Function2<Composer?, Int, Unit> = SettingsLabelsLambda(1)
        val recoveryArchiveLabel: Function2<Composer?, Int, Unit> = SettingsLabelsLambda(2)
        val clearDataTitle: Function2<Composer?, Int, Unit> = SettingsLabelsLambda(3)
        val clearDataWarning: Function2<Composer?, Int, Unit> = SettingsLabelsLambda(4)
        val settingsTitle: Function2<Composer?, Int, Unit> = SettingsLabelsLambda(5)
        val backButtonLabel: Function2<Composer?, Int, Unit> = SettingsLabelsLambda(6)
        val saveButtonLabel: Function2<Composer?, Int, Unit> = SettingsLabelsLambda(7)
    }
}

/*
 * Row content for a button whose label reads "Creating…" while creating is true and "Create
 * church" otherwise.
 */
package app.deliveryform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import I.composeWith

internal class CreateChurchButton(
    private val creating: Boolean,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composeWith(composer) { Text(if (creating) "Creating\u2026" else "Create church") }
    }
}

/*
 * Records the newly selected id. When the id changes to a non-null value while selectedFlag is
 * set, it also clears selectedFlag and pendingFlag.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState

class SyncSelectedLambda(val selectedId: Long?, val idState: MutableState<Long?>, val selectedFlag: MutableState<Boolean>, val pendingFlag: MutableState<Boolean>) { operator fun invoke() {
        val previousId = idState.value
        if (previousId != selectedId) {
            // A change to null leaves both flags as they are.
            if (selectedFlag.value && selectedId != null) {
                selectedFlag.value = false
                pendingFlag.value = false
            }
        }
        idState.value = selectedId
    }
}

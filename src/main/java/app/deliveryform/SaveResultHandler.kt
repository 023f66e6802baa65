/*
 * Receives the outcome of a contact save as a Boolean. On true, it clears isSavingState and passes
 * the church name, every form state and false to applyContactFields. On false, it returns without
 * touching any state. ContactSaveAction builds one handler per save, calls it directly for
 * rejected input, and otherwise hands it to the coroutine doing the save.
 */
package app.deliveryform

import androidx.compose.runtime.MutableState

// mode is 0 for a new contact and 1 for an update; both results are handled alike.
internal class SaveResultHandler(private val isSavingState: MutableState<Boolean>, private val churchName: String, private val churchIdState: MutableState<Long?>, private val fullNameState: MutableState<String>, private val phoneState: MutableState<String>, private val emailState: MutableState<String>, private val elderChecked: MutableState<Boolean>, private val equipmentChecked: MutableState<Boolean>, private val caretakerChecked: MutableState<Boolean>, private val technicianChecked: MutableState<Boolean>, private val mode: Int) : Any(), Function1<Boolean, Unit> {
    override fun invoke(variableArgs: Boolean) {
        if (variableArgs) {
            isSavingState.value = false
            applyContactFields(
                churchName,
                churchIdState,
                fullNameState,
                phoneState,
                emailState,
                elderChecked,
                equipmentChecked,
                caretakerChecked,
                technicianChecked,
                false
            )
        }
    }
}

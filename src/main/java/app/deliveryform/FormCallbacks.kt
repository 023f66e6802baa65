/*
 * Gathers several delivery form callbacks in one function object chosen by kind. Kind 0 stores a
 * manually entered country, kinds 1 and 2 react to focus changes, and kind 3 and every higher kind
 * turn an enum into the string key it is stored under. The first three kinds return Unit and the
 * rest return a String, so a caller must know which kind it built.
 */
package app.deliveryform

import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import Y.a
import app.deliveryform.StorageLocation as StorageOption
import app.deliveryform.TrainingTopic as InstructionTopic
import androidx.compose.ui.focus.FocusState

class FormCallbacks(
    private val model: DeliveryFormViewModel,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                val country = p1 as String
                val formState = model.state
                // The state is replaced by a copy with only manualCountry changed; after that the
                // change is marked and the search query is reset to empty.
                formState.value = formState.value.copy(manualCountry = country)
                model.markChanged("church:country")
                model.setSearchQuery("")
                Unit
            }

            1 -> {
                val state = p1 as FocusState
                // The focused field is cleared only when a() reports false; when it is true, focus
                // is left untouched.
                if (!state.a()) {
                    model.setFocusedField(null)
                }
                Unit
            }

            2 -> {
                val state = p1 as FocusState
                if (!state.a()) {
                    model.setFocusedField(null)
                }
                Unit
            }

            // An ordinal outside 0 to 3 throws NoWhenBranchMatchedException instead of returning a
            // key.
            3 -> {
                val option = p1 as StorageOption
                // Storage option to the key it is stored under
                when (option.ordinal) {
                    0 -> "locked_room"
                    1 -> "cabinet"
                    2 -> "dry_place"
                    3 -> "original_packing"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val topic = p1 as InstructionTopic
                // Instruction topic to the key it is stored under
                when (topic.ordinal) {
                    0 -> "basic_operation"
                    1 -> "troubleshooting"
                    2 -> "equipment_maintenance"
                    3 -> "storage_safety"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
}

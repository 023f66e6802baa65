/*
 * Draws the buttons at the bottom of a wizard step, choosing by kind between two next-step layouts
 * and the save section. Kinds 0 and 1 cast state.value to DeliveryFormUiState for the
 * localSaveMessage title, so there state must hold that type; the save section passes enabled on
 * as edit mode.
 */
package app.deliveryform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ui.compose3.LabeledFieldRow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

/**
 * Bottom part of a form step: kind 0 = "Next: Contacts" with Cancel/Back, kind 1 = "Next: Equipment"
 * (disabled and without cancel while [enabled] is set), other kinds = the save section, which is hidden
 * when not in edit mode and [state] holds a value.
 */
@Composable
fun WizardButtonsLambda(
    kind: Int,
    enabled: Boolean,
    label: String?,
    state: State<*>,
    onCancel: (() -> Unit)?,
    onNext: (() -> Unit)?,
    extraOnNext: (() -> Unit)?,
    vm: DeliveryFormViewModel?,
    focusManager: FocusManager? = null,
    keyboardController: SoftwareKeyboardController? = null,
    launcher: (() -> Unit)? = null,
    saveHandler: (() -> Unit)? = null,
) {
    when (kind) {
        // vm must be non-null here, or the click throws; label only switches the cancel text to
        // Back.
        0 -> NextStepButton(
            title = (state.value as DeliveryFormUiState).localSaveMessage,
            text = "Next: Contacts",
            enabled = enabled,
            onNext = { vm!!.onNext(onNext) },
            onCancel = onCancel,
            cancelText = if (label == null) "Cancel" else "Back",
        )
        // enabled works inverted here: true disables Next and removes Cancel. Next clears focus
        // and hides the keyboard before onNext.
        1 -> NextStepButton(
            title = (state.value as DeliveryFormUiState).localSaveMessage,
            text = "Next: Equipment",
            enabled = !enabled,
            onNext = {
                focusManager?.clearFocus()
                keyboardController?.hide()
                onNext?.invoke()
            },
            onCancel = if (enabled) null else onCancel,
        )
        else -> if (enabled || state.value == null) {
            // The save section shows in edit mode or while state holds null; otherwise nothing is
            // drawn.
            val headline: @Composable () -> Unit = { SaveSectionHeadline(isEditMode = enabled) }
            // onNext becomes save-and-exit and extraOnNext save-another.
            val supporting: @Composable () -> Unit = {
                NotesAndConfirmRow(
                    isEditMode = enabled,
                    launcher = launcher,
                    saveHandler = saveHandler,
                    onSaveAndExit = onNext,
                    onSaveAnother = extraOnNext,
                )
            }
            LabeledFieldRow(
                Q.b_2.c(-1318612478, currentComposer, headline),
                Q.b_2.c(-1318612477, currentComposer, supporting),
                null, null, null, currentComposer, 0, 28,
            )
        }
    }
}

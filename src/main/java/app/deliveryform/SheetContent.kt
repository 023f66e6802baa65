/*
 * Composes parts of a modal sheet chosen by kind. Kind 0 is a close icon button, kind 1 a
 * ModalSheet whose body composes kind 0 again with the same arguments, and any other kind passes
 * the arguments to e1_2.a.a. The untyped constructor fields are cast differently in each branch,
 * so sheetState, host and onDismiss mean different things per kind.
 */
package app.deliveryform

import G.e1_2
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.media.ui.ModalSheet
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.graphics.Shape
class SheetContent(
    private val kind: Int,
    private val interactive: Boolean,
    private val sheetState: Any?,
    private val host: Any?,
    private val onDismiss: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The button is enabled only while interactive is false, and a click runs
                // HideSheetAction with the focus manager, optional keyboard controller and dismiss
                // callback.
                IconButton(
                    onClick = HideSheetAction(
                        0,
                        sheetState as FocusManager,
                        host as SoftwareKeyboardController?,
                        onDismiss as () -> Unit
                    ),
                    enabled = !interactive
                ) {
                    SheetActionIcon()
                }
            }

            1 -> {
                // The body reuses this class with kind 0, so the sheet's close button is bound to
                // the same focus manager, keyboard controller and callback.
                ModalSheet(
                    { SheetTitle() },
                    { SheetContent(0, interactive, sheetState, host, onDismiss)() },
                    null,
                    2
                )
            }
            else -> {
                e1_2.a.a(interactive, sheetState as MutableInteractionSource, host as TextFieldColors, onDismiss as Shape)
            }
        }
    }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package Y

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

/** FocusState.isFocused */
fun FocusState.a(): Boolean = isFocused

/** FocusManager.moveFocus(FocusDirection), the direction given by its value (3 left, 4 right, 5 up, 6 down). */
fun FocusManager.c(direction: Int): Boolean = moveFocus(FocusDirection(direction))

/** FocusRequester.requestFocus() */
fun FocusRequester.a() = requestFocus()

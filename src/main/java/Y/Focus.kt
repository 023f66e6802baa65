package Y

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState

typealias d_2 = FocusManager
typealias m_2 = FocusState

/** FocusState.isFocused */
fun FocusState.a(): Boolean = isFocused

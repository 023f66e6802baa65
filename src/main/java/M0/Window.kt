package M0

import androidx.compose.ui.window.PopupPositionProvider

typealias y_2 = PopupPositionProvider

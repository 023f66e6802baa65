package p0

import androidx.compose.ui.platform.SoftwareKeyboardController

/** SoftwareKeyboardController.hide() */
fun SoftwareKeyboardController.a() = hide()

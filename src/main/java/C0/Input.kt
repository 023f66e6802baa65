package C0

import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue

typealias x_2 = TextFieldValue

/** PasswordVisualTransformation() */
fun s_2(): PasswordVisualTransformation = PasswordVisualTransformation()

package C0

import androidx.compose.ui.text.input.PasswordVisualTransformation

/** PasswordVisualTransformation() */
fun s_2(): PasswordVisualTransformation = PasswordVisualTransformation()

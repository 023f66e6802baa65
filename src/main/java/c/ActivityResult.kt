package c

import androidx.activity.compose.ManagedActivityResultLauncher

/** androidx.activity.compose.ManagedActivityResultLauncher. */
typealias i_2 = ManagedActivityResultLauncher<Any?, Any?>

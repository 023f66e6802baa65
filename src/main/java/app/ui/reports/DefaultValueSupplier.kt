package app.ui.reports

import androidx.compose.runtime.mutableStateOf

/** Initial values for the reports screen's remembered state. */
internal object DefaultValueSupplier {
    /**
     * Each call builds a fresh state; instances are never shared.
     */
    val falseValue = { mutableStateOf(false) }
    val emptyString = { mutableStateOf("") }
    val nullValue = { mutableStateOf<String?>(null) }
    val falseFlag = { false }
}

package app.deliveryform

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose3.LabeledFieldRow

/**
 * Section row: kind 0 shows [title] as the headline on a single line; any other kind shows a fixed
 * headline with [title] below it, allowing four lines when there is no title.
 */
@Composable
fun FormSectionLambda(kind: Int, title: String?, onAction: () -> Unit) {
    // Both branches wire the same action. Only the headline, supporting text and line limit differ
    // by kind.
    when (kind) {
        0 -> {
            val headline: @Composable () -> Unit = { Text(title.orEmpty(), maxLines = 1) }
            val action: @Composable () -> Unit = { SectionAction(onClick = onAction) }
            LabeledFieldRow(Q.b_2.c(-1, currentComposer, headline), null, Q.b_2.c(-2, currentComposer, action), 1, null, currentComposer, 0, 2)
        }
        else -> {
            val headline: @Composable () -> Unit = { DefaultSectionHeadline() }
            val action: @Composable () -> Unit = { SectionAction(onClick = onAction) }
            val supporting: @Composable () -> Unit = { SectionSubtitle(title) }
            LabeledFieldRow(
                Q.b_2.c(-3, currentComposer, headline), Q.b_2.c(-4, currentComposer, supporting), Q.b_2.c(-5, currentComposer, action),
                if (title == null) 4 else null, null, currentComposer, 0, 0,
            )
        }
    }
}

/** The edit button of a section row. */
@Composable
internal fun SectionAction(onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(Icons.Filled.Edit, contentDescription = "Edit") }
}

/** The headline of a section row that shows its title below. */
@Composable
internal fun DefaultSectionHeadline() {
    Text("Notes", style = MaterialTheme.typography.titleSmall)
}

/** The section's title below the headline, or "Not set" without one. */
@Composable
internal fun SectionSubtitle(title: String?) {
    Text(title ?: "Not set", style = MaterialTheme.typography.bodyMedium)
}

package app.deliveryform

import androidx.compose.runtime.Composable

/**
 * Section row: kind 0 shows [title] as the headline on a single line; any other kind shows a fixed
 * headline with [title] below it, allowing four lines when there is no title.
 */
@Composable
fun FormSectionLambda(kind: Int, title: String?, onAction: () -> Unit) {
    // Both branches wire the same action. Only the headline, supporting text and line limit differ
    // by kind.
    when (kind) {
        0 -> LabeledFieldRow(
            headline = { SectionTitle(title) },
            action = { SectionAction(onClick = onAction) },
            lines = 1,
        )
        else -> LabeledFieldRow(
            headline = { DefaultSectionHeadline() },
            action = { SectionAction(onClick = onAction) },
            supporting = { SectionSubtitle(title) },
            lines = if (title == null) 4 else null,
        )
    }
}

package app.deliveryform

import androidx.compose.runtime.Composable
import app.delivery.AttachmentDraft
import app.deliveryform.sections.MediaAttachmentItem
import app.deliveryform.sections.ToggleCheckboxRow
import app.deliveryform.sections.ToggleSwitchRow

/**
 * Kinds 0 and 1 hold a label and a toggle action. Kind 2 holds an attachment and target.
 */
internal class ParameterizedComposable private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val enabled: Boolean,
    private val block: Any?,
    private val bits: Int,
) {
    /**
     * The index is stored in bits and is passed to MediaAttachmentItem; changed is not kept.
     */
    constructor(
        attachment: AttachmentDraft,
        target: U.n_2,
        index: Int,
        enabled: Boolean,
        changed: Int,
    ) : this(2, attachment, enabled, target, index)

    constructor(
        label: String,
        enabled: Boolean,
        onToggle: () -> Unit,
        bits: Int,
        kind: Int,
    ) : this(kind, label, enabled, onToggle, bits)

    @Composable
    operator fun invoke() {
        // Casts depend on the constructor used: kinds 0 and 1 expect a String subject.
        when (kind) {
            0 -> ToggleSwitchRow(
                subject as String,
                enabled,
                block as () -> Unit,
            )

            1 -> ToggleCheckboxRow(
                subject as String,
                enabled,
                block as () -> Unit
            )

            else -> MediaAttachmentItem(
                subject as AttachmentDraft,
                block as U.n_2,
                bits,
                enabled
            )
        }
    }
}

/*
 * Holds the arguments for one of three row composables and calls that composable when invoked with
 * a Composer: kind 0 gives a switch row, kind 1 a checkbox row and any other kind a media
 * attachment item. The private fields are shared, so block is a () -> Unit for the toggle rows but
 * a Modifier for the attachment.
 */
package app.deliveryform

import androidx.compose.runtime.Composer
import app.delivery.AttachmentDraft
import app.ui.compose3.MediaAttachmentItem
import app.ui.compose3.ToggleCheckboxRow
import app.ui.compose3.ToggleSwitchRow
import androidx.compose.ui.Modifier

internal class ParameterizedComposable private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val enabled: Boolean,
    private val block: Any?,
    private val bits: Int,
) : (Composer, Int) -> Unit {
    /**
     * This constructor always builds kind 2; index is kept in bits, and the changed argument is
     * not stored.
     */
    constructor(
        attachment: AttachmentDraft,
        target: Modifier,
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

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Both toggle rows receive bits with its lowest bit set, passed through I.d_2.Z.
            0 -> ToggleSwitchRow(
                subject as String,
                enabled,
                block as () -> Unit,
                composer,
                I.d_2.Z(bits or 1),
            )

            1 -> ToggleCheckboxRow(
                subject as String,
                enabled,
                block as () -> Unit,
                composer,
                I.d_2.Z(bits or 1),
            )

            else -> MediaAttachmentItem(
                subject as AttachmentDraft,
                block as Modifier,
                bits,
                enabled,
                composer,
                I.d_2.Z(1),
            )
        }
    }
}

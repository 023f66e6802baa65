/*
 * Builds the content of one lazy-list item of delivery information, chosen by its index. Item 0
 * shows the installation, training and storage summary, item 1 shows the notes, and every other
 * index shows an attachment count with a pointer to media management. Raw field codes are mapped
 * to display labels before they are passed to SummaryRows.
 */
package app.delivery2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.delivery.Delivery
import app.ui.compose3.SummaryRows
import app.ui.compose3.equipmentTrainingLabel
import app.ui.compose3.formatFieldList
import app.ui.compose3.operationalStatusLabel

/**
 * Returns the item body as a lambda with a LazyItemScope receiver, so nothing is drawn until it is
 * invoked inside a lazy list item.
 */
internal fun DeliveryInfoItems(
    delivery: Delivery,
    index: Int,
): @Composable LazyItemScope.() -> Unit = {
    when (index) {
        0 -> {
            // Trimming and lowercasing first means " Permanent " maps to "Permanent". Null and
            // unknown codes both give "Not set", and two storage codes share one label.
            val displayValue = delivery
                .installationType
                ?.trim()
                ?.lowercase()
                .let { installationType ->
                    when (installationType) {
                        "permanent" -> "Permanent"
                        "moving_to_storage_after_service", "moving_to_save_storage_after_every_service" ->
                            "Moving to save storage after every service"
                        else -> "Not set"
                    }
                }
            // Each pair is a label and its value, and null notes become empty strings rather than
            // dropping the row.
            SummaryRows(
                rows = listOf(
                    "Installation type" to displayValue,
                    "Operational status" to
                        operationalStatusLabel(delivery.operationalStatus),
                    "Installation notes" to
                        (delivery.installationNotes ?: ""),
                    "Training scope" to formatFieldList(
                        delivery.trainingScope,
                        mapOf(
                            "basic_operation" to "Basic operation",
                            "troubleshooting" to "Troubleshooting",
                            "equipment_maintenance" to "Equipment maintenance",
                            "storage_safety" to "Storage safety",
                        )
                    ),
                    "Training status" to
                        equipmentTrainingLabel(delivery.trainingStatus),
                    "Storage" to formatFieldList(
                        delivery.storageOptions,
                        mapOf(
                            "locked_room" to "Locked room",
                            "cabinet" to "Cabinet",
                            "dry_place" to "Dry place",
                            "original_packing" to "Original packing",
                        )
                    ),
                    "Security notes" to
                        (delivery.securityNotes ?: ""),
                    "Maintenance instructions provided" to
                        (delivery.instructionProvided.let { provided ->
                            when (provided) {
                                // A null flag shows as "Not set", kept apart from an explicit
                                // false.
                                true -> "Yes"
                                false -> "No"
                                null -> "Not set"
                            }
                        }),
                ),
                currentComposer,
                0,
            )
        }

        // Null notes text becomes an empty row value.
        1 -> {
            SummaryRows(
                rows = listOf("Notes" to (delivery.notesText.orEmpty())),
                currentComposer,
                0,
            )
        }

        else -> {
            // Only the count is shown here, and index 2 and every higher index render this same
            // text.
            Text(
                "${delivery.attachments.size} files attached. " +
                        "Open Manage media to add files, view local media or " +
                        "download a server file.",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

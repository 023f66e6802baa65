package app.delivery2

import app.delivery.Contact
import app.delivery.Delivery

/**
 * State of the delivery detail screen: the delivery, the church's leaders, the equipment summary
 * and the server versions loaded for the history dialog.
 */
data class EquipmentState(
    val delivery: Delivery? = null,
    val error: String? = null,
    val versionsError: String? = null,
    val churchLeaders: List<Contact> = emptyList(),
    val summary: List<EquipmentSummaryItem> = emptyList(),
    val versions: List<ReportVersion> = emptyList(),
    val isLoadingVersions: Boolean = false,
    val hasMoreVersions: Boolean = false,
)

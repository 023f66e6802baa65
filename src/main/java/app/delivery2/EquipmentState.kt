package app.delivery2

import app.delivery.Contact

/**
 * State of the delivery detail screen: the church's leaders and the equipment summary.
 */
data class EquipmentState(
    val churchLeaders: List<Contact> = emptyList(),
    val summary: List<EquipmentSummaryItem> = emptyList(),
)

package sk.telmevex.deliverytracker.data.remote.dto

/**
 * Wraps the update payload under the church_leader property name.
 */
data class ChurchLeaderUpdateDto(val church_leader: ChurchLeaderUpdatePayload)

package sk.telmevex.deliverytracker.data.remote.dto

/**
 * The property names are already snake_case, so no SerializedName annotations are used.
 */
data class ChurchLeaderUpdatePayload(
    val first_name: String?,
    val last_name: String?,
    val phone: String?,
    val email: String?,
    val church_position: String?,
    val church_id: Long?,
)
